package zalsavel;

import java.io.File;
import java.util.Comparator;

/**
 * Orders cache files by last-modified time, oldest first (DiskCacheTrimmer trims from the front); written from that caller.
 */
public final class FileSorting {
    private FileSorting() {
    }

    public static final class ModifiedTimeComparator implements Comparator<File> {
        @Override
        public final int compare(File first, File second) {
            long a = first.lastModified();
            long b = second.lastModified();
            return a < b ? -1 : (a == b ? 0 : 1);
        }
    }
}
