package zalsavel;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import java.io.InputStream;

/**
 * Yields InputStreams for Uris: fetchUri builds a ContentUriFetcher, and fetchPath reads from the
 * app's assets.
 */
public final class UriStreamLoader extends UriLoader<InputStream> implements Loader<Uri>{

    public UriStreamLoader(Context context) {
        this(context, Glide.buildStreamModelLoader(GlideUrl.class,context));
    }

    public UriStreamLoader(Context context, ModelLoader<GlideUrl, InputStream> urlLoader) {
        super(context , urlLoader);
    }

    @Override
    public final DataFetcher<InputStream> fetchUri(Context context, Uri uri) {
        return new ContentUriFetcher(context , uri);
    }

    @Override
    public final  DataFetcher<InputStream> fetchPath (Context context,String path) {
        // Takes the AssetManager from the application context, so the fetcher does not hold the
        // given context.
        return new AssetFetcher2(context.getApplicationContext().getAssets() ,path);
    }

    /**
     * Builds the loader on top of the registry's ModelUrl-to-InputStream loader.
     */
    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {

        @Override
        public final ModelLoader<Uri, InputStream> build(Context context , ModelLoaderRegistry factories) {
            return new UriStreamLoader(context , factories.get(GlideUrl.class , InputStream.class));
        }
    }
}
