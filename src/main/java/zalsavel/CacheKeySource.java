package zalsavel;

import android.net.Uri;

/**
 * The key of a cached image resource, matched by URI (CacheKey3 implements it; ResourceCache is addressed by it); written from those callers.
 */
public interface CacheKeySource {
    boolean matchesUri(Uri uri);

    String getUriString();
}
