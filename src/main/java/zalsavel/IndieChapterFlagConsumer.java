/*
 * A stateless consumer that hands each emitted Boolean to the static logClearSuccess.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeIndieChapterBridge;
import io.reactivex.functions.Consumer;

// Passes the incoming Boolean to NativeIndieChapterBridge
public final class IndieChapterFlagConsumer implements Consumer {
    /**
     * A single shared instance suffices because the class keeps no state.
     */
    public static final IndieChapterFlagConsumer INSTANCE = new IndieChapterFlagConsumer();

    @Override
    public final void accept(Object throwable) {
        NativeIndieChapterBridge.logClearSuccess((Boolean) throwable);
    }
}
