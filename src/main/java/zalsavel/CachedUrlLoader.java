/*
 * Glide stream loader that fetches GlideUrl models over HTTP, first swapping each URL for an equal
 * one cached earlier. The factory's single cache, holding up to 500 entries, is shared by every
 * loader it builds.
 */
package zalsavel;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import java.io.InputStream;

public final class CachedUrlLoader implements StreamModelLoader<GlideUrl> {

	public static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
		private final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<GlideUrl, GlideUrl>(500);

		@Override
		public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory glide) {
			return new CachedUrlLoader(cache);
		}

		@Override
		public void teardown() {
		}
	}

	private final ModelCache<GlideUrl, GlideUrl> cache;

	public CachedUrlLoader() {
		// A null cache turns the lookups off.
		this(null);
	}

	public CachedUrlLoader(ModelCache<GlideUrl, GlideUrl> cache) {
		this.cache = cache;
	}

	@Override
	public DataFetcher getResourceFetcher(GlideUrl model, int width, int height) {
		GlideUrl url = (GlideUrl) model;
		if (cache != null) {
			// Width and height are fixed at 0 so entries are keyed by URL alone; a miss stores the
			// URL as its own value, and later equal URLs get that first instance.
			GlideUrl cachedUrl = cache.get(url, 0, 0);
			if (cachedUrl == null) {
				cache.put(url, 0, 0, url);
			} else {
				url = cachedUrl;
			}
		}

		return new HttpUrlFetcher(url);
	}

}
