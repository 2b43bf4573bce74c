/*
 * An RxJava error consumer that hands each Throwable to the static rejectLeaveBetaProgram,
 * together with the React Native Promise captured at construction, for the leave-beta-program
 * request.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeBetaProgramBridge;
import io.reactivex.functions.Consumer;

// Passes the promise and the error to NativeBetaProgramBridge
public final class BetaProgramFailureRelay implements Consumer {
    private final Promise promise;

    public BetaProgramFailureRelay(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(Object throwable) {
        // The cast assumes only Throwables arrive here; any other item fails with
        // ClassCastException.
        NativeBetaProgramBridge.rejectLeaveBetaProgram(this.promise, (Throwable) throwable);
    }
}
