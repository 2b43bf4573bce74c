package zalsavel;

import android.content.Context;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import java.io.InputStream;
import java.net.URL;

public final class UrlStreamLoader extends UrlLoaderBase<InputStream> {

	public static final class Factory implements ModelLoaderFactory<URL, InputStream> {
		@Override
		public ModelLoader<URL, InputStream> build(Context context, ModelLoaderRegistry glide) {
			// Delegates to the loader registered for ModelUrl to InputStream when the factory
			// builds.
			return new UrlStreamLoader(glide.get(GlideUrl.class, InputStream.class));
		}
	}

	public UrlStreamLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
		super(urlLoader);
	}

}
