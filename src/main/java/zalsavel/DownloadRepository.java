package zalsavel;

import java.util.Collection;
import java.util.List;

/**
 * Every operation, including deletes, pauses and flag changes, is exposed as an Observable2 that
 * reports its outcome, mostly as a Boolean.
 */
public interface DownloadRepository {
    Observable2<Boolean> cancelDownload(int i);

    Observable2<Boolean> deleteMangaFiles(int i);

    Observable2<List<DownloadItem>> getAllDownloadedMangas();

    Observable2<Long> getMangaDiskSize(int i);

    Observable2<DownloadSelection> getDownloadProgress(int i, DownloadProgress downloadProgress);

    Observable2<Boolean> setMangaAutoDelete(int i, boolean z);

    /**
     * Takes a String filter. DownloadSearchFragment2 passes its getName() here.
     */
    Observable2<List<DownloadItem>> getDownloadedMangas(String str);

    /**
     * Chapters come back grouped as a list of lists.
     */
    Observable2<List<List<DownloadChapter>>> getAutoDeleteChapters();

    Observable2<ReadChapterInfo> getReadChapterInfo(int i);

    Observable2<List<DownloadItem>> getMangasBySource(String str);

    Observable2<List<DownloadChapter>> getMangaChapters(int i);

    Observable2<Boolean> setAllAutoDelete(boolean z);

    Observable2<Boolean> clearAllDownloads();

    Observable2<List<Integer>> getAutoDownloadChapterIds(int i);

    Observable2<Boolean> removeChapters(Collection<Integer> collection);

    Observable2<Boolean> setAllAutoDownload(boolean z);

    Observable2<Boolean> hasActiveDownloads();

    Observable2<List<DownloadChapter>> getErrorChapters(int i);

    Observable2<Boolean> pauseDownload(int i);

    Observable2<List<Integer>> getChapterIds(int i);
}
