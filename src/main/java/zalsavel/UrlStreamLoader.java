/*
 * Glide stream loader for java.net.URL models: Glide's UrlLoader wraps each URL in a GlideUrl and
 * delegates to a GlideUrl stream loader.
 */
package zalsavel;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.UrlLoader;
import java.io.InputStream;
import java.net.URL;

public final class UrlStreamLoader extends UrlLoader<InputStream> {

	public static final class Factory implements ModelLoaderFactory<URL, InputStream> {
		@Override
		public ModelLoader<URL, InputStream> build(Context context, GenericLoaderFactory glide) {
			// The delegate comes from the GenericLoaderFactory Glide supplies when building this
			// loader.
			return new UrlStreamLoader(glide.buildModelLoader(GlideUrl.class, InputStream.class));
		}

		@Override
		public void teardown() {
		}
	}

	public UrlStreamLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
		super(urlLoader);
	}

}
