package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.Request;

import java.util.List;

/**
 * Tells the app's screens about download changes made by the download service, and records the
 * progress of each task's pages and rounds.
 */
public interface Broadcaster {
    void notifyMangasDeleted(List<Integer> mangaIds);

    void notifyChaptersDeleted(int mangaId);

    void notifyMangasPaused(List<Integer> mangaIds);

    void notifyMangaResumed(int mangaId);

    void recordChapterState(long taskId, int mangaId, int chapterId, int state);

    void recordPageUrlUpdate(int chapterId, long taskId, PageRole role, int order, String oldUrl, String newUrl);

    void recordRequestError(long taskId, PageRole role, int order, String url, int errorCode, boolean paused,
            int mangaId, Throwable error);

    void recordRequestStatus(long taskId, PageRole role, int order, String url, int status, long elapsedMillis,
            int successCount, int mangaId);

    void recordTaskStatus(int mangaId, int chapterId, long taskId, int status, int state, String message,
            boolean inProgress, int requestCount, int successCount);

    void recordPagesNew(long taskId, int chapterId, int state, List<String> pageFilenames, List<Request> requests);

    void recordPagesUpdated(long taskId, int chapterId, int state, List<String> pageFilenames, List<Request> requests);
}
