/*
 * Registers default values for the download settings: network restrictions, slot count, metered
 * size limit, storage location and choice, and chapter preload count.
 */
package zalsavel;

import java.io.File;

public final class DownloadDefaults extends CachedPrefs implements RecordMarkerD {

  @Override
  protected final void initDefaults() {
    super.setDefaultBoolean("download-with-wifi-only", false);
    super.setDefaultBoolean("download-with-wifi-maximum", false);
    super.setDefaultInt("download-default-slots", 3);
    super.setDefaultBoolean("download-roaming-allowed", true);
    super.setDefaultBoolean("download-metered-allowed", true);
    super.setDefaultInt("download-metered-max-size", 1000);

    // getExternalFilesDir returns null when external storage is unavailable. In that case the
    // storage default becomes an empty string.
    File saveLocation = AppComponentHolder2.instance.appComponent.getContext().getExternalFilesDir(null);
    super.setDefaultString("downloads-storage", saveLocation != null ? saveLocation.getAbsolutePath() : "");

    super.setDefaultInt("download-default-storage", 0);
    super.setDefaultInt("preload-next-chapter", 2);
  }
}
