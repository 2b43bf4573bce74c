/*
 * Adapts Glide's UriLoader to produce input streams: local URIs are read through
 * StreamLocalUriFetcher, asset paths through StreamAssetPathFetcher, and remote URIs go to the
 * GlideUrl loader passed to the superclass. The Context constructor asks Glide for that GlideUrl
 * stream loader, while the nested Factory takes it from the factories it is given. The Factory
 * holds no state, so teardown has nothing to release.
 */
package zalsavel;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import java.io.InputStream;

public final class UriStreamLoader extends UriLoader<InputStream> implements StreamModelLoader<Uri>{

    public UriStreamLoader(Context context) {
        this(context, Glide.buildStreamModelLoader(GlideUrl.class,context));
    }

    public UriStreamLoader(Context context, ModelLoader<GlideUrl, InputStream> urlLoader) {
        super(context , urlLoader);
    }

    @Override
    public final DataFetcher<InputStream> getLocalUriFetcher(Context context, Uri uri) {
        return new StreamLocalUriFetcher(context , uri);
    }

    @Override
    public final  DataFetcher<InputStream> getAssetPathFetcher (Context context,String path) {
        // Only the AssetManager is passed to the fetcher, taken from the application context
        // rather than the given one.
        return new StreamAssetPathFetcher(context.getApplicationContext().getAssets() ,path);
    }

    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {

        @Override
        public final ModelLoader<Uri, InputStream> build(Context context , GenericLoaderFactory factories) {
            return new UriStreamLoader(context , factories.buildModelLoader(GlideUrl.class , InputStream.class));
        }

        @Override
        public final void teardown() {
        }
    }
}
