package zalsavel;

import io.reactivex.Observable;
import java.util.Collection;
import java.util.List;

/**
 * Every operation, including deletes, pauses and flag changes, is exposed as an Observable2 that
 * reports its outcome, mostly as a Boolean.
 */
public interface DownloadRepository {
    Observable<Boolean> cancelDownload(int i);

    Observable<Boolean> deleteMangaFiles(int i);

    Observable<List<DownloadMangaItem>> getAllDownloadedMangas();

    Observable<Long> getMangaDiskSize(int i);

    Observable<PageRange2> getDownloadProgress(int i, DownloadProgress downloadProgress);

    Observable<Boolean> setMangaAutoDelete(int i, boolean z);

    /**
     * Takes a String filter. DownloadSearchFragment2 passes its getName() here.
     */
    Observable<List<DownloadMangaItem>> getDownloadedMangas(String str);

    /**
     * Chapters come back grouped as a list of lists.
     */
    Observable<List<List<DownloadTask2>>> getAutoDeleteChapters();

    Observable<DownloadSelection> getReadChapterInfo(int i);

    Observable<List<DownloadMangaItem>> getMangasBySource(String str);

    Observable<List<DownloadTask2>> getMangaChapters(int i);

    Observable<Boolean> setAllAutoDelete(boolean z);

    Observable<Boolean> clearAllDownloads();

    Observable<List<Integer>> getAutoDownloadChapterIds(int i);

    Observable<Boolean> removeChapters(Collection<Integer> collection);

    Observable<Boolean> setAllAutoDownload(boolean z);

    Observable<Boolean> hasActiveDownloads();

    Observable<List<DownloadTask2>> getErrorChapters(int i);

    Observable<Boolean> pauseDownload(int i);

    Observable<List<Integer>> getChapterIds(int i);
}
