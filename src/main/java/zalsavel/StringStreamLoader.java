/*
 * Adapts Glide's StringLoader to input streams: a string model is handed on to a Uri-to-stream
 * loader, either taken from Glide for a context or supplied directly. The nested Factory builds
 * one from the registered Uri loader and keeps no state, so teardown does nothing.
 */
package zalsavel;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.StringLoader;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import java.io.InputStream;

public final class StringStreamLoader extends StringLoader<InputStream> implements StreamModelLoader<String> {
    public StringStreamLoader(Context context) {
        // Asks Glide for the stream loader registered for Uri.
        this(Glide.buildStreamModelLoader(Uri.class, context));
    }

    public StringStreamLoader(ModelLoader<Uri, InputStream> uriLoader) {
        super(uriLoader);
    }
    public static final class Factory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public final ModelLoader<String, InputStream> build(Context context, GenericLoaderFactory factories) {
            ModelLoader<Uri, InputStream> uriLoader = factories.buildModelLoader(Uri.class, InputStream.class);
            return new StringStreamLoader(uriLoader);
        }

        @Override
        public final void teardown() {
        }
    }
}
