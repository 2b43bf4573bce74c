package zalsavel;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Tells an asset URI (file:///android_asset/...) and gives its asset path; written for UriLoader (the two members it calls).
 */
public final class AssetUriParser {
    private static final String ASSET_PATH_SEGMENT = "android_asset";
    private static final String ASSET_PREFIX = ContentResolver.SCHEME_FILE + ":///" + ASSET_PATH_SEGMENT + "/";

    private AssetUriParser() {
    }

    public static boolean isAssetUri(Uri uri) {
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                && ASSET_PATH_SEGMENT.equals(uri.getPathSegments().get(0));
    }

    public static String getAssetPath(Uri uri) {
        return uri.toString().substring(ASSET_PREFIX.length());
    }
}
