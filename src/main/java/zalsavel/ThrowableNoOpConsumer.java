/*
 * Forwards each Throwable it receives to the static onUpdateTokenError, which gives RxJava a
 * reusable error callback.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import io.reactivex.functions.Consumer;

public final class ThrowableNoOpConsumer implements Consumer {
    /**
     * The class holds no state, so one shared instance can serve every subscription.
     */
    public static final ThrowableNoOpConsumer INSTANCE = new ThrowableNoOpConsumer();

    @Override
    public final void accept(Object arg) throws Exception {
        MCLBridgeModuleBridge.onUpdateTokenError((Throwable) arg);
    }
}
