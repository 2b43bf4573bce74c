/*
 * Lets list sorting use the store's name comparison for DownloadMangaItem values; reuse INSTANCE
 * rather than creating new comparators.
 */
package zalsavel;

import java.util.Comparator;

/**
 * Stateless singleton; the ordering comes entirely from DownloadRepositoryImpl.compareByMangaName.
 */
final class MangaDownloadComparator implements Comparator<DownloadMangaItem> {
    public static final MangaDownloadComparator INSTANCE = new MangaDownloadComparator();

    @Override
    public final int compare(DownloadMangaItem lh, DownloadMangaItem rh) {
        // Arguments keep their order, so a reversed sort needs reversed().
        return DownloadRepositoryImpl.compareByMangaName(lh, rh);
    }
}
