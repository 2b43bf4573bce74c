/*
 * Declares asynchronous operations over downloaded mangas, their chapters and the auto-delete and
 * auto-download settings. Every method returns an RxJava Observable, so no work starts until a
 * caller subscribes, and results or errors arrive through that subscription.
 */
package zalsavel;

import io.reactivex.Observable;
import java.util.Collection;
import java.util.List;

public interface DownloadRepository {
    Observable<Boolean> cancelDownload(int mangaId);

    Observable<Boolean> deleteMangaFiles(int mangaId);

    Observable<List<DownloadMangaItem>> getAllDownloadedMangas();

    Observable<Long> getMangaDiskSize(int mangaId);

    /**
     * Takes a caller-supplied DownloadProgress along with the manga id and emits PageRange2
     * values.
     */
    Observable<PageRange2> getDownloadProgress(int mangaId, DownloadProgress downloadProgress);

    Observable<Boolean> setMangaAutoDelete(int mangaId, boolean isAutoDelete);

    Observable<List<DownloadMangaItem>> getDownloadedMangas(String sourceId);

    /**
     * Emits chapter tasks grouped as a list of lists, not as one flat list.
     */
    Observable<List<List<DownloadTask2>>> getAutoDeleteChapters();

    Observable<DownloadSelection> getReadChapterInfo(int mangaId);

    Observable<List<DownloadMangaItem>> getMangasBySource(String sourceId);

    Observable<List<DownloadTask2>> getMangaChapters(int mangaId);

    Observable<Boolean> setAllAutoDelete(boolean deleteAll);

    Observable<Boolean> clearAllDownloads();

    Observable<List<Integer>> getAutoDownloadChapterIds(int mangaId);

    /**
     * Takes a collection of chapter ids rather than a manga id, so one call can remove several
     * chapters.
     */
    Observable<Boolean> removeChapters(Collection<Integer> chapterIdList);

    Observable<Boolean> setAllAutoDownload(boolean enabled);

    Observable<Boolean> hasActiveDownloads();

    Observable<List<DownloadTask2>> getErrorChapters(int mangaId);

    Observable<Boolean> pauseDownload(int mangaId);

    Observable<List<Integer>> getChapterIds(int mangaId);
}
