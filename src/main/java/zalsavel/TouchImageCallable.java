/*
 * Callable that loads the bitmap for one TileBitmap through TouchImageView.loadTileBitmap only
 * when it is called, so the caller decides when and where the load runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.viewer.interact.TouchImageView;

import java.util.concurrent.Callable;

public final class TouchImageCallable implements Callable {

    @Override
    public final Object call() {
        return TouchImageView.loadTileBitmap(this.view, this.tile);
    }

    public TouchImageCallable(TouchImageView view, TileBitmap tile) {
        super();
        this.view = view;
        this.tile = tile;
    }

    private final TouchImageView view;
    private final TileBitmap tile;
}
