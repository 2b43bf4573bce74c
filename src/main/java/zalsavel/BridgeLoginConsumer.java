/*
 * RxJava consumer that, on each emission, calls onLoginSuccess with the captured promise on the
 * object held in the captured callback's outer field.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.FacebookFirebaseLoginCallback;
import io.reactivex.functions.Consumer;

public final class BridgeLoginConsumer implements Consumer {


    /**
     * The emitted value o is ignored; only the fact that something was emitted matters.
     */
    public final void accept(Object o) {
        this.outer.outer.onLoginSuccess(this.promise);
    }

    public BridgeLoginConsumer(FacebookFirebaseLoginCallback outer, Promise promise) {
        this.outer = outer;
        this.promise = promise;
    }

    private final FacebookFirebaseLoginCallback outer;
    private final Promise promise;
}
