/*
 * A deferred call to updateProgressDialog on the bound bridge instance. The two floats are copied
 * at construction, so later changes in the caller's variables are not seen.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

// Runnable that forwards the bridge and two values to NativeMangaDataManagerBridge
public final class MangaDataRunnable implements Runnable {
    private final NativeMangaDataManagerBridge bridge;
    /**
     * firstValue and secondValue keep their argument order into updateProgressDialog; swapping
     * them compiles silently.
     */
    private final float firstValue;
    private final float secondValue;

    public MangaDataRunnable(NativeMangaDataManagerBridge bridge, float firstValue, float secondValue) {
        this.bridge = bridge;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        this.bridge.updateProgressDialog(this.firstValue, this.secondValue);
    }
}
