/*
 * Rx consumer that hands each emitted Bitmap, together with the TileBitmap captured at
 * construction, to TouchImageView.onTileLoaded; a value that is not a Bitmap fails the cast.
 */
package zalsavel;

import android.graphics.Bitmap;

import com.zalsavel.mangarock.android.viewer.interact.TouchImageView;
import io.reactivex.functions.Consumer;

public final class TouchImageBitmapConsumer implements Consumer {

    @Override
    public final void accept(Object value) {
        TouchImageView.onTileLoaded(this.view, this.tile, (Bitmap) value);
    }

    public TouchImageBitmapConsumer(TouchImageView view, TileBitmap tile) {
        super();
        this.view = view;
        this.tile = tile;
    }

    private final TouchImageView view;
    private final TileBitmap tile;

}
