/*
 * Declares the storage operations that download code relies on: status and control updates on
 * tasks by id, lookups that return task ids, chapter ids or whole DownloadTask objects, Cursor
 * queries keyed by manga id, and reads and writes of MangaDownloadInfo records. Task ids are long
 * values, while manga and chapter ids are ints. Three list queries take the same sortType,
 * groupBySource and filterText triple.
 */
package zalsavel;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.LongSparseArray;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.lib.downloads.Request;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;
import com.zalsavel.mangarock.android.lib.model.RequestHeader;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * Persistence contract for download tasks, their requests and request headers and per-manga
 * download info (implemented by DownloadCacheServiceImpl).
 * Methods declaring Exception or SQLException pass storage failures to the caller; the rest
 * declare no checked exception.
 */
public interface DownloadDao {

    /**
     * The Long... varargs lets callers pass one id, several, none, or a ready Long[] array; the
     * meaning of the int result is set by the implementation.
     */
    int setStatusByIds(int status, Long... ids);
    void updateSuccessCount(long id, int count);
    /**
     * ContentValues is Android's map from column name to value.
     */
    void updateByIds(ContentValues values, Long... ids);
    int updateRequest(long id, ContentValues values);
    DownloadTask queryDownloadTaskForChapter(int chapterId, boolean includeRequests);
    /**
     * Each Cursor returned by this interface holds its resources until the caller closes it.
     */
    Cursor queryChapterDownloadStates(int mangaId);
    void setMangaDeleted(int mangaId, boolean deleted);
    /**
     * LongSparseArray keys on primitive long values without boxing them; its values here are boxed
     * Integers.
     */
    LongSparseArray<Integer> queryChapterIdsByTaskIds(List<Long> taskIds);
    /**
     * Deprecated, so callers compile with a warning; it shares its three parameters with
     * queryMangaDownloadSummary and queryAutoDeleteMangas.
     */
    @Deprecated
    Cursor queryMangaDownloadList(int sortType, boolean groupBySource, String filterText);
    Cursor queryMangaDownloadSummary(int sortType, boolean groupBySource, String filterText);
    Cursor queryMangaDownloadStats(int mangaId);
    Cursor queryRemainingChapters(int mangaId);
    Cursor queryAutoDeleteInfo();
    List<Integer> getAutoDownloadChapters(int mangaId);
    Cursor queryDownloadedChapterDirs(int mangaId);
    void markExpiredAutoDeletes(int mangaId);
    Cursor queryDownloadChapters(int mangaId);
    Cursor queryAutoDeleteMangas(int sortType, boolean groupBySource, String filterText);
    Cursor querySettings(int mangaId);
    Cursor querySettingsByMangaIds(List<Integer> ids);
    Cursor queryChaptersAfterLatest(int mangaId, List<Integer> chapterIds);
    void updateSettings(int mangaId, String value);
    List<Integer> getAllMangaIds();
    List<Integer> getMangaIdsIn(List<Integer> mangaIds);
    List<Long> getTaskIdsByManga(int mangaId);
    List<Long> getRunnableTaskIds(int mangaId);
    /**
     * Takes and returns Collection, not List, so callers can't count on order or index access in
     * the result.
     */
    Collection<Long> getTaskIdsByChapters(Collection<Integer> chapterIds);
    /**
     * The boxed Long return type allows null, which would throw if unboxed straight into a long.
     */
    Long getTaskIdByChapter(int chapterId);
    List<DownloadTask> loadTasks(Collection<Long> ids, boolean loadChildrens) throws Exception;
    Cursor queryTasksByManga(int mangaId);
    boolean hasActiveChapterTask(int chapterId);
    Cursor queryFinishedTasks();
    Cursor queryDeletedTasks();
    List<Long> getUnpersistedTaskIds();
    List<DownloadTask> getPendingTasks(int mangaId);
    List<RequestHeader> loadRequestHeaders(DownloadTask task) throws Exception;
    List<Request> loadRequests(DownloadTask task) throws Exception;
    List<Request> queryRequestsByTaskId(long taskId) throws Exception;
    void deleteTask(DownloadTask task) throws Exception;
    void deleteTasks(Collection<DownloadTask> tasks) throws Exception;
    void resetRequests(DownloadTask task) throws Exception;
    void deleteRequests(DownloadTask task) throws Exception;
    void deleteTaskAndChildren(DownloadTask task) throws Exception;
    void saveTasks(List<DownloadTask> tasks) throws Exception;
    void refreshControl(DownloadTask task) throws Exception;
    void setControlByIds(int control, Long... ids) throws Exception;
    /**
     * Returns a DownloadFlags carrying an enabled flag and an int count, and declares only
     * SQLException.
     */
    DownloadFlags onChapterDone(int mangaId, int chapterId, int chapterOrder, boolean downloadSuccess) throws SQLException;
    void setControl(int mangaId, int control) throws SQLException;
    void deleteMangaDownloadInfo(int mangaId);
    void deleteMangaDownloadInfos(Collection<Integer> mangaIds);
    List<MangaDownloadInfo> getAllMangaDownloadInfos() throws SQLException;
    MangaDownloadInfo getMangaDownloadInfo(int mangaId) throws SQLException;
    /**
     * Unlike its neighbours, saving declares no checked exception, so callers need no try block
     * for it.
     */
    void saveMangaDownloadInfo(MangaDownloadInfo info);
    MangaDownloadInfo updateMangaDownloadInfo(Manga manga, List<Integer> downloadChapterIds, boolean autoDownload) throws SQLException;
    void clearAutoDownloadChapters(int mangaId);
    void removeChapters(int mangaId, List<Integer> chapterIds);
    void markChaptersDeleted(int mangaId, List<Integer> chapterIds);
    boolean isChapterDownloaded(int chapterId);
    /**
     * Both this and getPersistedTasks take a long offset and declare the broad Exception rather
     * than SQLException.
     */
    List<MangaDownloadInfo> getMangaDownloadInfoBatch(long offset) throws Exception;
    List<DownloadTask> getPersistedTasks(long offset) throws Exception;
}
