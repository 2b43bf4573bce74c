/*
 * Stores strings as files in the app's cache directory and reads them back only while they are
 * younger than a caller-given age.
 */
package zalsavel;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class FileCache2 {
    public static String readCache(String fileName, long maxCacheAgeInMillis) {
        try {
            Context context = AppComponentHolder.instance.appComponent.getContext();
            File cacheFile = new File(context.getCacheDir(), fileName);
            // A missing file reports lastModified 0, so its age is huge and null is returned. With
            // a 60000 ms limit, a file written 90000 ms ago also returns null.
            if (System.currentTimeMillis() - cacheFile.lastModified() > maxCacheAgeInMillis) {
                return null;
            }

            // Any read failure is caught below and also yields null.
            return FileUtils.readToString(new FileInputStream(cacheFile));
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeCache(String fileName, String content) {
        try {
            Context context = AppComponentHolder.instance.appComponent.getContext();
            File cacheFile = new File(context.getCacheDir(), fileName);
            try (OutputStream out = new FileOutputStream(cacheFile)) {
                // getBytes uses the platform default charset, and any write failure is silently
                // dropped.
                out.write(content.getBytes());
            }
        } catch (Exception e) {
            // no-op
        }
    }
}
