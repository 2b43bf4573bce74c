package zalsavel;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import java.io.InputStream;

public final class CachedUrlLoader implements Loader<GlideUrl> {

	public static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
		/**
		 * One 500-entry cache is shared by every loader this factory builds.
		 */
		private final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<GlideUrl, GlideUrl>(500);

		@Override
		public ModelLoader<GlideUrl, InputStream> build(Context context, ModelLoaderRegistry glide) {
			return new CachedUrlLoader(cache);
		}
	}

	private final ModelCache<GlideUrl, GlideUrl> cache;

	/**
	 * Without a cache, every URL passes through unchanged.
	 */
	public CachedUrlLoader() {
		this(null);
	}

	public CachedUrlLoader(ModelCache<GlideUrl, GlideUrl> cache) {
		this.cache = cache;
	}

	@Override
	public DataFetcher getFetcher(Object model, int width, int height) {
		GlideUrl url = (GlideUrl) model;
		if (cache != null) {
			// Width and height are ignored; keys always use 0, 0, so one entry serves every size.
			ModelCache.ModelKey key = ModelCache.ModelKey.get(url, 0, 0);
			Object cached = cache.lruCache.map.get(key);
			// Hands the lookup key back to the shared pool.
			ModelCache.ModelKey.KEY_QUEUE.offer(key);
			GlideUrl cachedUrl = (GlideUrl) cached;
			// The lookup key has already gone back to the pool, so a miss takes a fresh key to
			// store.
			if (cachedUrl == null) {
				ModelCache.ModelKey newKey = ModelCache.ModelKey.get(url, 0, 0);
				cache.lruCache.put(newKey, url);
			} else {
				// On a hit, the instance stored earlier is reused in place of the new one.
				url = cachedUrl;
			}
		}

		return new FetcherWrapper(url);
	}

}
