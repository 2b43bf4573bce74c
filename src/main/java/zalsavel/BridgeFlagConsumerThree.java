/*
 * RxJava consumer that passes each emitted value, cast to Boolean, with the captured promise to
 * the static TwitterFirebaseLoginCallback.handleLoginSuccess.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.TwitterFirebaseLoginCallback;
import io.reactivex.functions.Consumer;

public final class BridgeFlagConsumerThree implements Consumer {
    public BridgeFlagConsumerThree(TwitterFirebaseLoginCallback outer, Promise promise) {
        this.outer = outer;
        this.promise = promise;
    }

    /**
     * Any emission other than a Boolean or null makes this cast throw ClassCastException.
     */
    public final void accept(Object o) {
        TwitterFirebaseLoginCallback.handleLoginSuccess(this.outer, this.promise, (Boolean) o);
    }

    private final TwitterFirebaseLoginCallback outer;
    private final Promise promise;

}
