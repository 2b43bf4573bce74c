/*
 * Supplies the Android Bitmap behaviour for the element hooks that BitmapPoolBase declares: reuse
 * check, size lookup, allocation, clearing and release. A bitmap handed out again is erased to
 * color 0 first. Only mutable, unrecycled bitmaps count as reusable, and releasing an element
 * recycles it.
 */
package zalsavel;

import android.annotation.TargetApi;
import android.graphics.Bitmap;

@TargetApi(21)
public final class BitmapPool extends BitmapPoolBase implements PlatformHandle {

	@Override
	protected final Object obtainCleared(BoundedPool pool) {
		final Bitmap bitmap = (Bitmap) super.obtainCleared(pool);
		if (bitmap != null) {
			bitmap.eraseColor(0);
		}
		return bitmap;
	}

	@Override
	protected final boolean canReuse(Object poolElement) {
		Bitmap bitmap = (Bitmap) poolElement;
		if (bitmap == null) {
			throw new NullPointerException();
		}
		// Drawing into a recycled bitmap fails, and eraseColor throws on an immutable one, so both
		// are refused for reuse.
		return !bitmap.isRecycled() && bitmap.isMutable();
	}

	@Override
	protected final void releaseBitmap(Object poolElement) {
		Bitmap bitmap = (Bitmap) poolElement;
		if (bitmap == null) {
			throw new NullPointerException();
		}
		bitmap.recycle();
	}

	@Override
	protected final int getBitmapSize(Object poolElement) {
		Bitmap bitmap = (Bitmap) poolElement;
		if (bitmap == null) {
			throw new NullPointerException();
		}
		return bitmap.getAllocationByteCount();
	}

	@Override
	protected final int getMaxSize(int size) {
		return size;
	}

	@Override
	protected final int getMinSize(int size) {
		return size;
	}

	@Override
	protected final Object allocate(final int size) {
		// A byte size maps to a one-pixel-wide bitmap whose height is half the size rounded up, so
		// 5 bytes gives 1x3 pixels, or 6 bytes.
		final int width = 1;
		// RGB_565 takes two bytes per pixel
		final int height = (int) Math.ceil(size / 2.0);
		final Bitmap.Config config = Bitmap.Config.RGB_565;
		return Bitmap.createBitmap(width, height, config);
	}

	public BitmapPool(MarkerType marker, Strategy strategy, Logging log) {
		super(marker, strategy, log);
	}

}
