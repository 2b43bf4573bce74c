/*
 * RxJava consumer that casts each emitted value to String and passes it, with the captured
 * promise, to NativeBetaProgramBridge.resolveBetaUserStatus.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeBetaProgramBridge;
import io.reactivex.functions.Consumer;

public final class BetaProgramResolver implements Consumer {
    public BetaProgramResolver(Promise promise) {
        this.promise = promise;
    }

    /**
     * A non-String emission throws ClassCastException here, while null passes the cast.
     */
    public final void accept(Object result) {
        NativeBetaProgramBridge.resolveBetaUserStatus(this.promise, (String) result);
    }

    private final Promise promise;
}
