/*
 * Passes each Throwable it receives to the static logAvatarLoadError, serving as a reusable RxJava
 * error callback.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import io.reactivex.functions.Consumer;

public final class ThrowableSingletonConsumer implements Consumer {
    public static final ThrowableSingletonConsumer INSTANCE = new ThrowableSingletonConsumer();

    @Override
    public final void accept(Object arg) throws Exception {
        // An argument that is not a Throwable makes this cast throw ClassCastException.
        MCLBridgeModuleBridge.logAvatarLoadError((Throwable) arg);
    }
}
