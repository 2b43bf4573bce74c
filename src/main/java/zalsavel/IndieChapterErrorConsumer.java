/*
 * A stateless error consumer that hands each Throwable to the static logClearFailure.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeIndieChapterBridge;
import io.reactivex.functions.Consumer;

// Passes the incoming error to NativeIndieChapterBridge
public final class IndieChapterErrorConsumer implements Consumer {
    /**
     * A single shared instance suffices because the class keeps no state.
     */
    public static final IndieChapterErrorConsumer INSTANCE = new IndieChapterErrorConsumer();

    @Override
    public final void accept(Object throwable) {
        NativeIndieChapterBridge.logClearFailure((Throwable) throwable);
    }
}
