package zalsavel;

import java.io.File;
import java.io.FileFilter;

/**
 * The leftovers that the start-up clean-up deletes from the app's external files dir: plain files
 * of an unfinished write (".tmp"), never folders such as the logs or the image caches.
 */
public final class CacheFileFilter implements FileFilter {
    public static final CacheFileFilter INSTANCE = new CacheFileFilter();

    private CacheFileFilter() {
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().endsWith(".tmp");
    }
}
