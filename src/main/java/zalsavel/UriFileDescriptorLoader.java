/*
 * Glide loader that yields ParcelFileDescriptors for Uri models. Glide's UriLoader picks the path
 * by Uri: local and asset Uris go to the two fetcher methods here, while remote ones go to the
 * GlideUrl loader passed to the constructor. The factory builds that GlideUrl loader from the
 * factory Glide supplies.
 */
package zalsavel;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.load.model.file_descriptor.FileDescriptorModelLoader;

/**
 * A class for loading {@link android.os.ParcelFileDescriptor} for images given
 * {@link android.net.Uri}s.
 *
 * @see UriLoader
 */
public final class UriFileDescriptorLoader
        extends UriLoader<ParcelFileDescriptor>
        implements FileDescriptorModelLoader<Uri> {


    /**
     * @see UriFileDescriptorLoader#UriFileDescriptorLoader(Context, ModelLoader)
     */
    public UriFileDescriptorLoader(final Context context) {
        // Passes on the loader that Glide.buildFileDescriptorModelLoader returns for GlideUrl with this context.
        this(context, Glide.buildFileDescriptorModelLoader(GlideUrl.class, context));
    }

    /**
     * @param context        Any context.
     * @param httpUrlLoader  A ModelLoader for {@link ModelUrl} models.
     */
    public UriFileDescriptorLoader(final Context context,
                                   final ModelLoader<GlideUrl, ParcelFileDescriptor> httpUrlLoader) {
        super(context, httpUrlLoader);
    }

    @Override
    public final DataFetcher<ParcelFileDescriptor> getLocalUriFetcher(Context context, Uri uri) {
        // Used for local schemes such as file, content and android.resource; the fetcher opens the
        // Uri through the given context.
        return new FileDescriptorLocalUriFetcher(context, uri);
    }

    @Override
    public final DataFetcher<ParcelFileDescriptor> getAssetPathFetcher(Context context, String path) {
        // Asset access goes through the application context, so the fetcher does not keep the
        // caller's context, such as an activity, reachable.
        final Context applicationContext = context.getApplicationContext();
        return new FileDescriptorAssetPathFetcher(applicationContext.getAssets(), path);
    }

    /**
     * Factory for {@link UriFileDescriptorLoader}
     */
    public static final class Factory implements ModelLoaderFactory<Uri, ParcelFileDescriptor> {

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(
                final Context context, final GenericLoaderFactory glide) {
            // Asks the supplied factory for a GlideUrl to file descriptor loader, which handles
            // http and https Uris.
            final ModelLoader<GlideUrl, ParcelFileDescriptor> urlImageLoader
                    = glide.buildModelLoader(GlideUrl.class, ParcelFileDescriptor.class);
            return new UriFileDescriptorLoader(context, urlImageLoader);
        }

        @Override
        public void teardown() {
        }

    }
}
