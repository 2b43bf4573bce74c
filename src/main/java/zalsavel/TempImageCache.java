/*
 * Lazily built, process-wide reader of bitmaps from a disk cache: the single instance opens a
 * DiskLruCache in a directory whose path comes from the theme marker, and getBitmap decodes value
 * 0 of a stored entry. If opening fails, diskCache stays null and every lookup returns null.
 */
package zalsavel;

import com.jakewharton.disklrucache.DiskLruCache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;

/**
 * A cache class for holding bitmaps.
 */
public final class TempImageCache {

    private static final Object lock = new Object();
    private static volatile TempImageCache instance = null;
    /**
     * Field initialisers run before the constructor body, so AppComponentHolder must be set up
     * before the first getInstance.
     */
    private String cacheDir = AppComponentHolder.instance.appInjector.getThemeMarker().getString("temp-image-cache");
    /**
     * The disk cache.
     */
    public DiskLruCache diskCache;

    public static TempImageCache getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TempImageCache();
                }
            }
        }
        return instance;
    }

    private TempImageCache() {
        try {
            // App version 0, one value per entry, and a size cap of 50 * 1024 * 1024 = 52,428,800
            // bytes, beyond which DiskLruCache evicts entries; an IOException here is only
            // printed.
            diskCache = DiskLruCache.open(new File(this.cacheDir), 0, 1, 50 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the bitmap from cache.
     * @param key the key
     * @return the bitmap, or NULL if not available
     */
    public final Bitmap getBitmap(String key) {
        Bitmap bitmap = null;

        if (this.diskCache != null) {
            try {
                final DiskLruCache.Snapshot snapshot = this.diskCache.get(key);
                if (snapshot != null) {
                    try {
                        // decodeStream yields null for data it can't decode, so an entry that is
                        // present can still give null.
                        bitmap = BitmapFactory.decodeStream(new BufferedInputStream(snapshot.getInputStream(0)));
                    } finally {
                        // Closing in finally releases the snapshot's streams even if decoding
                        // throws.
                        snapshot.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }
}
