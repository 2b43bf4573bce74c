/*
 * Drawable that paints a TouchImageView's bitmap tiles into their regions on the canvas. Its
 * intrinsic size is the view's image size captured at construction, and it holds the view weakly
 * so it does not keep it alive. Drawing happens only when the view still exists, has non-zero tile
 * dimensions, reports updateReady and has all tiles loaded. Otherwise the canvas is left
 * untouched. Alpha and the color filter both live on a single Paint that every tile uses.
 */
package zalsavel;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;

import com.zalsavel.mangarock.android.viewer.interact.TouchImageView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TileDrawable extends BitmapDrawable {
	private WeakReference<TouchImageView> viewRef;

	private int width;
	private int height;

	private Paint paint = new Paint();

	@Override
	final public void draw(Canvas canvas) {
		Intrinsics.checkParameterIsNotNull(canvas, "canvas");
		TouchImageView view = viewRef.get();
		if (view == null) {
            return;
        }
		Intrinsics.checkExpressionValueIsNotNull(view, "viewWeakReference.get() ?: return");
		if (view.getPayload().getTileWidth() == 0 || view.getPayload().getTileHeight() == 0) {
            return; // nothing to draw
        }
		if (!view.updateReady()) {
            return;
        }
		if (view.tiles != null && view.isAllTilesLoaded()) {
            List<TileBitmap> tiles = view.tiles;
            if (tiles != null) {
                Iterator<TileBitmap> localIterator = tiles.iterator();
                while (localIterator.hasNext()) {
                    TileBitmap tile = localIterator.next();
                    if ((!tile.loaded) && (tile.bitmap != null)) {
                        // A null source rectangle draws the whole bitmap scaled into tile.region.
                        canvas.drawBitmap(tile.bitmap, null, tile.region, this.paint);
                    }
                }
            }
        }
	}

	@Override
	final public int getAlpha() {
		return this.paint.getAlpha();
	}

	@Override
	final public void setAlpha(int alpha) {
		// Invalidating only on a real change avoids redraws when the same alpha is set repeatedly.
		if (alpha != this.paint.getAlpha()) {
            this.paint.setAlpha(alpha);
            invalidateSelf();
        }
	}

	@Override
	final public int getOpacity() {
		// -1 is PixelFormat.OPAQUE; a paint alpha below 255 reports PixelFormat.TRANSLUCENT.
		return this.paint.getAlpha() < 255 ? PixelFormat.TRANSLUCENT : -1;
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		this.paint.setColorFilter(cf);
		invalidateSelf();
	}

	@Override
	final public int getIntrinsicWidth() {
		return this.width;
	}

	@Override
	final public int getIntrinsicHeight() {
		return this.height;
	}

	public TileDrawable(TouchImageView view) {
		super();
		Intrinsics.checkParameterIsNotNull(view, "view");

		// Width and height are copied once, so later changes to the view's image size are not
		// reflected.
		this.width = view.imageWidth;
		this.height = view.imageHeight;
		this.viewRef = new WeakReference<>(view);
		// Replaces the field's default Paint with one that filters bitmaps, smoothing tiles that
		// are scaled into their regions.
		this.paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	}

}
