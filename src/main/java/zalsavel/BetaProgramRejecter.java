/*
 * RxJava consumer that casts each emitted value to String and passes it, with the captured
 * promise, to NativeBetaProgramBridge.resolveLeaveBetaProgram.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeBetaProgramBridge;
import io.reactivex.functions.Consumer;

public final class BetaProgramRejecter implements Consumer {
    public BetaProgramRejecter(Promise promise) {
        this.promise = promise;
    }

    /**
     * A non-String emission throws ClassCastException here, while null passes the cast.
     */
    public final void accept(Object variable) {
        NativeBetaProgramBridge.resolveLeaveBetaProgram(this.promise, (String) variable);
    }

    private final Promise promise;
}
