/*
 * Declares the random id query and the in-place entry fill that DownloadCacheServiceImpl2
 * implements.
 */
package zalsavel;

import java.util.List;

public interface MangaQueryService {
    List<Integer> queryRandomMangaIds(int maxIds, int mangaSource);

    List<MangaEntry> loadDownloadInfo(List<MangaEntry> mangaEntries, List<Integer> mangaIds);

}
