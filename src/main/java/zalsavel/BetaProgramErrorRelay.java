/*
 * An RxJava error consumer that hands each Throwable to the static rejectBetaUserStatus, together
 * with the React Native Promise captured at construction, for the beta-user status request.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeBetaProgramBridge;
import io.reactivex.functions.Consumer;

// Passes the promise and the error to NativeBetaProgramBridge
public final class BetaProgramErrorRelay implements Consumer {
    private final Promise promise;

    public BetaProgramErrorRelay(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(Object throwable) {
        // The cast assumes only Throwables arrive here; any other item fails with
        // ClassCastException.
        NativeBetaProgramBridge.rejectBetaUserStatus(this.promise, (Throwable) throwable);
    }
}
