/*
 * Fetches encoded image data for a request by opening its URI through an Android ContentResolver.
 * The stream is handed to the base class's getEncodedImage.
 */
package zalsavel;

import android.content.ContentResolver;
import android.net.Uri;

import com.facebook.imagepipeline.image.EncodedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public final class ContentResolverFetchProducer extends BaseFetchProducer {
    private final ContentResolver mContentResolver;

    public ContentResolverFetchProducer(Executor executor, CacheRegistry cacheRegistry, ContentResolver contentResolver) {
        super(executor, cacheRegistry);
        this.mContentResolver = contentResolver;
    }

    @Override
    protected final EncodedImage getEncodedImage(FetchRequest fetchRequest) throws IOException {
        Uri uri = fetchRequest.uri;
        // Errors opening the URI propagate to the caller as IOException; -1 is passed as the
        // length argument.
        InputStream openInputStream = this.mContentResolver.openInputStream(uri);
        return getEncodedImage(openInputStream, -1);
    }

    @Override
    protected final String getProducerName() {
        return "QualifiedResourceFetchProducer";
    }
}
