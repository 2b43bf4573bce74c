/*
 * Keeps only the DownloadEvent items that DownloadHandler.isDownloadEvent accepts, through one
 * shared stateless instance.
 */
package zalsavel;

import io.reactivex.functions.Predicate;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

public final class DownloadItemFilter implements Predicate {
    public static final DownloadItemFilter INSTANCE = new DownloadItemFilter();

    @Override
    public final boolean test(Object obj) {
        return DownloadHandler.isDownloadEvent((DownloadEvent) obj);
    }
}
