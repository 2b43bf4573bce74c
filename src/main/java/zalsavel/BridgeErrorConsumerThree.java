/*
 * RxJava consumer that passes each emitted value, cast to Throwable, with the captured promise to
 * the static TwitterFirebaseLoginCallback.handleSignInError.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.TwitterFirebaseLoginCallback;
import io.reactivex.functions.Consumer;

public final class BridgeErrorConsumerThree implements Consumer {
    public BridgeErrorConsumerThree(TwitterFirebaseLoginCallback outer, Promise promise) {
        this.outer = outer;
        this.promise = promise;
    }

    /**
     * Any emission that is not a Throwable or null makes this cast throw ClassCastException.
     */
    public final void accept(Object o) {
        TwitterFirebaseLoginCallback.handleSignInError(this.outer, this.promise, (Throwable) o);
    }

    private final TwitterFirebaseLoginCallback outer;
    private final Promise promise;
}
