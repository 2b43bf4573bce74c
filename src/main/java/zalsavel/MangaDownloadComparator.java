package zalsavel;

import java.util.Comparator;

/**
 * Stateless singleton; the ordering comes entirely from DownloadStore.compareMangas.
 */
final class MangaDownloadComparator implements Comparator<MangaDownloadInfo> {
    public static final MangaDownloadComparator INSTANCE = new MangaDownloadComparator();

    @Override
    public final int compare(MangaDownloadInfo lh, MangaDownloadInfo rh) {
        return DownloadStore.compareMangas(lh, rh);
    }
}
