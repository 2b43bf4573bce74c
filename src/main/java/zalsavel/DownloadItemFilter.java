package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

/**
 * Stateless predicate; its input must be a DownloadEvent or the cast throws.
 */
public final class DownloadItemFilter implements ccj {
    public static final DownloadItemFilter INSTANCE = new DownloadItemFilter();

    @Override
    public final boolean test(Object obj) {
        return DownloadHandler.isDownloadEvent((DownloadEvent) obj);
    }
}
