/*
 * Adapts a Google Play services task completion to the Facebook sign-in flow. The captured login
 * callback, activity and React promise go with the finished task to the static
 * FacebookFirebaseLoginCallback.handleSignInResult.
 */
package zalsavel;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zalsavel.mangarock.android.reactnative.bridge.FacebookFirebaseLoginCallback;

public final class AccountLoginCallback implements OnCompleteListener {
    public AccountLoginCallback(FacebookFirebaseLoginCallback outer, Activity activity, Promise promise) {
        this.outer = outer;
        this.activity = activity;
        this.promise = promise;
    }

    /**
     * Runs on completion in either outcome, so success or failure is judged only inside
     * handleSignInResult.
     */
    public final void onComplete(Task result) {
        FacebookFirebaseLoginCallback.handleSignInResult(this.outer, this.activity, this.promise, result);
    }

    private final FacebookFirebaseLoginCallback outer;
    private final Activity activity;
    private final Promise promise;
}
