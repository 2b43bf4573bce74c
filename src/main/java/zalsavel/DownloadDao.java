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
 * Persistence contract for download tasks, their request headers and per-manga download info.
 * Methods declaring Exception or SQLException pass storage failures to the caller; the rest
 * declare no checked exception.
 */
public interface DownloadDao {

    void deleteStates(Collection<Integer> ids);
    void removeTask(DownloadTask task) throws Exception;
    void removeTaskRecord(DownloadTask task) throws Exception;
    void removeByIds(int key, List<Integer> ids);
    void insertTask(DownloadTask task) throws Exception;
    /**
     * ids is a varargs array; a call with no ids passes an empty array, not null.
     */
    void updateRows(ContentValues values, Long... ids);
    void updateAllTasks(Collection<DownloadTask> tasks) throws Exception;
    void updateTasks(List<DownloadTask> tasks) throws Exception;
    void updateTask(DownloadTask task) throws Exception;
    void updateProgress(int key, int progress) throws SQLException;
    void markCompleted(int key);
    void saveTask(DownloadTask task) throws Exception;
    void insertDownloadInfo(MangaDownloadInfo downloadInfo);
    void setStateById(long id, int state);
    void removeIds(int key, Long... ids) throws Exception;
    /**
     * The result is keyed by the given long ids; LongSparseArray keeps those keys as primitives
     * instead of boxing them.
     */
    LongSparseArray<Integer> mapStatesByIds(List<Long> ids);
    List<Integer> listStatesFor(int key);
    void clearById(int key);
    void replaceStates(int key, List<Integer> states);
    boolean hasTaskWithState(int state);
    List<Long> listTaskIdsFor(int key);
    void deleteById(int id);

    /**
     * Every returned Cursor holds database resources until it is closed.
     */
    Cursor queryCursorWithFlags(int state, boolean withinLimit, String mode);
    Cursor queryCursorForId(int download_id);
    Cursor queryAllCursorRaw();
    Cursor queryPendingCursor();
    Cursor queryCursorFiltered(int state, boolean withinLimit, String mode);
    /**
     * Deprecated; its parameter list matches queryCursorWithFlags and queryCursorFiltered, so a
     * call can switch without changing arguments.
     */
    @Deprecated
    Cursor queryCursorLegacy(int state, boolean withinLimit, String mode);
    Cursor queryTasksCursor(int state);

    int countByIds(int key, Long... ids);

    void setEnabled(int key, boolean enabled);


    /**
     * Returns the enabled flag and a count together in one DownloadFlags value for the given
     * download and index range.
     */
    DownloadFlags getDownloadFlags(int downloadId, int startIndex, int endIndex, boolean withinLimit) throws SQLException;

    List<Integer> filterStates(List<Integer> states);
    void setValue(int key, String value);

    Cursor queryAllCursor();

    Cursor queryCursorForManga(int key);

    List<Long> listIdsByState(int state);

    List<DownloadTask> loadTasks(Collection<Long> ids, boolean asBuilder) throws Exception;

    List<DownloadTask> listTasksByState(int state);

    List<RequestHeader> listHeaders(DownloadTask task) throws Exception;

    boolean isTaskPresent(int key);


    Cursor queryCursorByMode(int mode);

    Cursor queryCursorByState(int state);

    Cursor queryCursorByIds(List<Integer> ids);

    List<Long> listAllTaskIds();

    Cursor queryCursorByKey(int key);

    Cursor queryCursorByStateAndIds(int state, List<Integer> ids);

    Cursor queryCursorByCategory(int category);

    List<DownloadTask> listTasksSince(long since) throws Exception;

    List<MangaDownloadInfo> listInfosSince(long since) throws Exception;

    List<Integer> listAllStates();

    Long getTaskIdOrNull(int key);

    List<Request> buildRequests(DownloadTask task) throws Exception;

    List<Request> listRequestsFor(long id) throws Exception;

    MangaDownloadInfo getDownloadInfo(int key) throws SQLException;

    List<MangaDownloadInfo> getAllDownloadInfos() throws SQLException;

    MangaDownloadInfo createDownloadInfo(Manga manga, List<Integer> chapterIds, boolean isRaw) throws SQLException;

    int updateById(long id, ContentValues values);

    Collection<Long> mapToTaskIds(Collection<Integer> keySet);

    DownloadTask findTask(int key, boolean takeFirst);
}
