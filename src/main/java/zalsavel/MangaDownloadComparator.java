package zalsavel;

import java.util.Comparator;

/**
 * Stateless singleton; the ordering comes entirely from DownloadRepositoryImpl.compareMangas.
 */
final class MangaDownloadComparator implements Comparator<MangaDownloadInfo> {
    public static final MangaDownloadComparator INSTANCE = new MangaDownloadComparator();

    @Override
    public final int compare(MangaDownloadInfo lh, MangaDownloadInfo rh) {
        return DownloadRepositoryImpl.compareByMangaName(lh, rh);
    }
}
