/*
 * Applies a Glide bitmap transformation to an animated GIF by transforming its first frame only.
 * The frame is wrapped in a BitmapResource backed by the given pool and passed to the delegate,
 * and the id is taken from the delegate.
 */
package zalsavel;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableResource;

public final class BitmapResourceTransformation
		implements Transformation<GifDrawable> {
	private final Transformation<Bitmap> delegate;
	private final BitmapPool bitmapPool;

	public BitmapResourceTransformation(Transformation<Bitmap> delegate,
			BitmapPool bitmapPool) {
		this.delegate = delegate;
		this.bitmapPool = bitmapPool;
	}

	@Override
	public final Resource<GifDrawable> transform(
			Resource<GifDrawable> resource, int outWidth, int outHeight) {
		GifDrawable metaData = resource.get();
		Bitmap bitmap = resource.get().getFirstFrame();
		BitmapResource bitmapWrapper = new BitmapResource(bitmap, bitmapPool);
		Bitmap transformed = (Bitmap) delegate
				.transform(bitmapWrapper, outWidth, outHeight).get();
		// When the delegate returns a different bitmap, a new GifDrawable is built from the old
		// drawable, the new frame and the delegate; otherwise the original resource is returned
		// unchanged.
		return !transformed.equals(bitmap) ? new GifDrawableResource(
				new GifDrawable(metaData, transformed, delegate))
				: resource;
	}

	@Override
	public final String getId() {
		return delegate.getId();
	}
}
