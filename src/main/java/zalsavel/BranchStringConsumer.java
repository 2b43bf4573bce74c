/*
 * An RxJava consumer that passes each emitted String to runShareSheetAfterFetch on the bridge
 * instance bound at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeBranchSDKBridge;
import io.reactivex.functions.Consumer;

// Forwards the received string to NativeBranchSDKBridge with the bound bridge
public final class BranchStringConsumer implements Consumer {
    private final NativeBranchSDKBridge bridge;

    public BranchStringConsumer(NativeBranchSDKBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * Declares Exception, so anything runShareSheetAfterFetch throws goes to the stream's error
     * path.
     */
    @Override
    public final void accept(Object throwable) throws Exception {
        this.bridge.runShareSheetAfterFetch((String) throwable);
    }
}
