/*
 * Glide stream loader for Android resource ids: Glide's ResourceLoader turns the id into a
 * resource Uri and passes it to a Uri stream loader.
 */
package zalsavel;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import java.io.InputStream;

public final class ResourceIdLoader extends ResourceLoader<InputStream> implements StreamModelLoader<Integer> {

	public static final class Factory implements ModelLoaderFactory<Integer, InputStream> {

		@Override
		public ModelLoader<Integer, InputStream> build(Context context, GenericLoaderFactory glide) {
			// The Uri loader comes from the GenericLoaderFactory Glide supplies, rather than from
			// the static Glide lookup the one-argument constructor uses.
			return new ResourceIdLoader(context, glide.buildModelLoader(Uri.class, InputStream.class));
		}

		@Override
		public void teardown() {
		}

	}

	public ResourceIdLoader(Context context) {
		// Passes on the loader that Glide.buildStreamModelLoader returns for Uri with this context.
		this(context, Glide.buildStreamModelLoader(Uri.class, context));
	}

	public ResourceIdLoader(Context context, ModelLoader<Uri, InputStream> uriLoader) {
		super(context, uriLoader);
	}

}
