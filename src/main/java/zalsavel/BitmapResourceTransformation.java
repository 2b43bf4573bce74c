package zalsavel;

import android.graphics.Bitmap;

public final class BitmapResourceTransformation
		implements Transformation<CachedBitmapData> {
	private final Transformation<Bitmap> delegate;
	private final BitmapPool2 bitmapPool;

	public BitmapResourceTransformation(Transformation<Bitmap> delegate,
			BitmapPool2 bitmapPool) {
		this.delegate = delegate;
		this.bitmapPool = bitmapPool;
	}

	@Override
	public final PoolItem<CachedBitmapData> transform(
			PoolItem<CachedBitmapData> resource, int outWidth, int outHeight) {
		CachedBitmapData metaData = resource.get();
		Bitmap bitmap = resource.get().holder.bitmap;
		BitmapWrapper bitmapWrapper = new BitmapWrapper(bitmap, bitmapPool);
		Bitmap transformed = (Bitmap) delegate
				.transform(bitmapWrapper, outWidth, outHeight).get();
		// If the delegate returned the same bitmap, the input resource is returned unchanged and
		// no new wrapper is made.
		return !transformed.equals(bitmap) ? new CachedBitmapResource(
				new CachedBitmapData(metaData, transformed, delegate))
				: resource;
	}

	@Override
	public final String getId() {
		// Same id as the delegate, so the two cannot be told apart by id.
		return delegate.getId();
	}
}
