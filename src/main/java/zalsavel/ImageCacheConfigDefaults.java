/*
 * Defaults the persistent and temporary image cache paths to dot-prefixed subfolders of the app's
 * external files directory.
 */
package zalsavel;

import java.io.File;

public final class ImageCacheConfigDefaults extends CachedPrefs implements ThemeMarker {

    @Override
    protected final void initDefaults() {
        File filesDir = AppComponentHolder2.instance.appComponent
                .getContext().getExternalFilesDir(null);
        // getExternalFilesDir may return null when shared storage is unavailable; then neither
        // cache key gets a default.
        String sdcardDir = filesDir != null ? filesDir.getAbsolutePath() : null;
        if (sdcardDir != null) {
            super.setDefaultString("persistent-image-cache", sdcardDir + "/.hsd78sd78f83f");
            super.setDefaultString("temp-image-cache", sdcardDir + "/.hsdwe87y_73mp");
        }
    }
}
