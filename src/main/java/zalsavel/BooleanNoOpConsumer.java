/*
 * Forwards each item it receives, cast to Boolean, to the static onUpdateTokenSuccess handler on
 * the bridge class.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import io.reactivex.functions.Consumer;

public final class BooleanNoOpConsumer implements Consumer {
    /**
     * The class holds no state, so one shared instance can serve every subscription.
     */
    public static final BooleanNoOpConsumer INSTANCE = new BooleanNoOpConsumer();

    @Override
    public final void accept(Object arg) throws Exception {
        MCLBridgeModuleBridge.onUpdateTokenSuccess((Boolean) arg);
    }
}
