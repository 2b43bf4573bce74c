/*
 * An RxJava Function that maps each emitted MangaSource to the result of
 * NativeMangaDataManagerBridge.composeSourceChange, called with the bridge, position and scale
 * captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import io.reactivex.functions.Function;

public final class MangaSourceFunction implements Function {
    private final NativeMangaDataManagerBridge bridge;
    private final int position;
    private final float scale;

    public MangaSourceFunction(NativeMangaDataManagerBridge bridge, int position, float scale) {
        this.bridge = bridge;
        this.position = position;
        this.scale = scale;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // The cast runs before the call, so an item of any other type throws ClassCastException,
        // and RxJava routes that exception to the stream's error path.
        return NativeMangaDataManagerBridge.composeSourceChange(this.bridge, this.position, this.scale, (MangaSource) obj);
    }
}
