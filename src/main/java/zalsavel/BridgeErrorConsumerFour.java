/*
 * RxJava consumer that passes each emitted value, cast to Throwable, with the captured promise to
 * the static FacebookFirebaseLoginCallback.handleSignInError.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.FacebookFirebaseLoginCallback;
import io.reactivex.functions.Consumer;

public final class BridgeErrorConsumerFour implements Consumer {
    public BridgeErrorConsumerFour(FacebookFirebaseLoginCallback outer, Promise promise) {
        this.outer = outer;
        this.promise = promise;
    }

    /**
     * Any emission that is not a Throwable or null makes this cast throw ClassCastException.
     */
    public final void accept(Object o) {
        FacebookFirebaseLoginCallback.handleSignInError(this.outer, this.promise, (Throwable) o);
    }

    private final FacebookFirebaseLoginCallback outer;
    private final Promise promise;
}
