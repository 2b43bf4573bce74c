/*
 * Maps file extensions to MIME types, covering HEIF and HEIC itself before falling back to the
 * platform map.
 */
package zalsavel;

import android.webkit.MimeTypeMap;

import java.util.Map;

public final class MimeTypes {

    private static final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

    private static final Map<String, String> mimeToExtension = MapFactory.of("image/heif", "heif", "image/heic", "heic");
    private static final Map<String, String> extensionToMime = MapFactory.of("heif", "image/heif", "heic", "image/heic");

    public static String getMimeType(String extension) {

        String mimeType = extensionToMime.get(extension);
        // For example, heic yields image/heic from the local map, while png goes to MimeTypeMap.
        return mimeType == null ? mimeTypeMap.getMimeTypeFromExtension(extension) : mimeType;

    }

}
