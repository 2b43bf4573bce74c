/*
 * Static helpers that measure app storage in whole megabytes and keep a stored storage-used value
 * in preferences.
 */
package zalsavel;

import android.content.Context;

import java.io.File;

public final class StorageManager {
    private static final Logger LOGGER = Logger.createLogger().tag("STORAGE");

    public static long getInternalStorageMb(Context context) {
        // Built as a fixed path from the package name rather than obtained from the Context.
        String internalPath = "/data/data/" + context.getPackageName() + "/databases";
        File diskDirectory = new File(internalPath);

        LOGGER.warn("StorageManager", "Internal dir: " + context.getFilesDir().getAbsolutePath());
        long fileSize = FileUtils.getDirectorySize(new File(context.getFilesDir().getAbsolutePath()));
        long cacheSize = FileUtils.getDirectorySize(diskDirectory);
        // Integer division truncates, so 1572864 bytes (1.5 MiB) reports as 1.
        return (fileSize + cacheSize) / (1024 * 1024);
    }

    public static long getDownloadStorageMb() {
        // The downloads directory path comes from the injected store under "downloads-storage".
        String externalPath = AppComponentHolder.instance.appInjector.getRecordMarkerD().getString("downloads-storage");
        LOGGER.warn("StorageManager", "External dir: " + externalPath);
        return FileUtils.getDirectorySize(new File(externalPath)) / (1024 * 1024);
    }

    public static long getStorageUsed() {
        // Returns 0 when no value has been stored yet.
        return PrefUtils.getLong("storage-used", 0L);
    }

    public static void setStorageUsed(long newValue) {
        PrefUtils.putLong("storage-used", newValue);
    }
}
