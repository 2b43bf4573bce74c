/*
 * Adapts a Google Play services task completion to the Twitter sign-in flow. The constructor
 * captures the login callback, the activity and the React promise, and onComplete passes them with
 * the finished task to the static handleSignInResult.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zalsavel.mangarock.android.reactnative.bridge.TwitterFirebaseLoginCallback;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

public final class AccountActivityCallback implements OnCompleteListener {
    public AccountActivityCallback(TwitterFirebaseLoginCallback outer, BaseActivity activity, Promise promise) {
        this.outer = outer;
        this.activity = activity;
        this.promise = promise;
    }

    /**
     * Called once the task finishes, whether it succeeded or failed, so judging the outcome is
     * left to handleSignInResult.
     */
    public final void onComplete(Task result) {
        TwitterFirebaseLoginCallback.handleSignInResult(this.outer, this.activity, this.promise, result);
    }

    private final TwitterFirebaseLoginCallback outer;
    private final BaseActivity activity;
    private final Promise promise;
}
