/*
 * Stores and queries download state in SQLite. That state is DownloadTask rows with their Request
 * and RequestHeader children, plus one MangaDownloadInfo row per manga that tracks running, done
 * and auto-download chapter lists. A single lazily created instance holds one writable database
 * handle, opened in the constructor, which the raw SQL methods share with the ORMLite helpers
 * inherited from the superclass. Methods that return a Cursor leave closing it to the caller,
 * while the other methods that read rows close their own cursors. Each call to
 * getMangaDownloadInfo or getAllMangaDownloadInfos first runs repairMangaDownloadInfos, so info
 * rows lacking LastModified are rebuilt from task rows before they are read.
 */
package com.zalsavel.mangarock.android.lib.cache.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.j256.ormlite.dao.Dao;
import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.lib.downloads.Request;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;
import com.zalsavel.mangarock.android.lib.model.RequestHeader;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import zalsavel.AppComponentHolder2;
import zalsavel.ServiceFacade;
import zalsavel.DownloadDao;
import zalsavel.DownloadFlags;
import zalsavel.DownloadProgressComparator;
import zalsavel.DownloadNameComparator;
import zalsavel.DownloadStatus;
import zalsavel.AnalyticsLogger;
import zalsavel.PageRole;
import zalsavel.Joiner;
import zalsavel.FileUtils;
import zalsavel.Logger;
import zalsavel.Logger2;

/**
 * Cache service for {@link com.zalsavel.mangarock.android.lib.downloads.DownloadTask}
 */
public final class DownloadCacheServiceImpl extends OrmliteCacheServiceImpl implements DownloadDao {
    /**
     * Records query diagnostics in queryDownloadTaskForChapter, while serviceLogger below reports
     * task deletions and failed chapter marking.
     */
    private Logger2 logger = Logger2.getLogger("DownloadCacheServiceImpl");
    private Logger serviceLogger = Logger.createLogger().tag("DownloadCacheService");
    /**
     * Filled by appInjector.inject(this) in the constructor, so it is null until construction has
     * finished.
     */
    @Inject
    public ServiceFacade mCacheServiceManager;

    /**
     * The one shared instance, created on the first getInstance call and kept for the life of the
     * process.
     */
    private static DownloadCacheServiceImpl instance;

    /**
     * Synchronized so that concurrent first calls create only one instance, and so that all
     * callers share one database handle.
     */
    public static synchronized DownloadCacheServiceImpl getInstance() {
        if (instance == null) {
            instance = new DownloadCacheServiceImpl();
        }

        return instance;
    }

    /**
     * dbHelper and database are fields inherited from OrmliteCacheServiceImpl. Injection runs
     * before the handle is opened, and the writable handle opened here is reused by every raw
     * query and update below.
     */
    protected DownloadCacheServiceImpl() {
        super();
        // Inject dependencies
        AppComponentHolder2.instance.appInjector.inject(this);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Sets status 192 on the task with the first id; the status argument is not used.
     */
    @Override
    public int setStatusByIds(int status, Long... ids) {
        ContentValues values = new ContentValues();
        values.put("status", 192);
        return database.update("DownloadTask", values, "id IN (?)", new
                String[]{"" + ids[0]}
        );
    }

    /**
     * Update success count
     */
    @Override
    public void updateSuccessCount(long id, int count) {
        // Formats the count and the id straight into the SQL text. For example, id 7 and count 12
        // give "UPDATE DownloadTask SET num_requests_success = 12 WHERE id = 7". An unknown id
        // changes no row.
        String updateQuery = String.format(
                "UPDATE %s SET %s = %s WHERE %s = %s ",
                "DownloadTask", "num_requests_success", count, "id", id);
        database.execSQL(updateQuery);
    }

    /**
     * Writes the same column values to every listed task, issuing one UPDATE per block of at most
     * 100 ids so that each IN list stays bounded. With 250 ids the loop runs for ind 0, 100 and
     * 200, covering ids 0–99, 100–199 and 200–249. An empty ids array runs no statement.
     */
    @Override
    public void updateByIds(ContentValues values, Long... ids) {
        // Update in chunks of 100 ids
        int chunkSize = 100;
        for (int ind = 0; ind < ids.length; ind += chunkSize) {
            StringBuilder dataBuilder = new StringBuilder();
            // The SET clause is rebuilt for each chunk from the same values, with each value
            // written by its string form. For example, control 3 gives "control = 3".
            for (String key : values.keySet()) {
                dataBuilder.append(key);
                dataBuilder.append(" = ");
                dataBuilder.append(values.get(key));
                dataBuilder.append(",");
            }
            // Drops the comma left after the last column pair.
            if (dataBuilder.length() > 0) {
                dataBuilder.deleteCharAt(dataBuilder.length() - 1);
            }
            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append("UPDATE ")
                    .append("DownloadTask")
                    .append(" SET ")
                    .append(dataBuilder.toString())
                    .append(" WHERE ")
                    .append("id")
                    .append(" IN (");

            // maximum is the exclusive end of this chunk. Each id before maximum - 1 is followed
            // by a comma, and the last id closes the list, so a chunk holding only id 5 yields "IN
            // (5)".
            int maximum = Math.min(ind + chunkSize, ids.length);
            for (int deleteInd = ind; deleteInd < maximum - 1; ++deleteInd) {
                sqlBuilder.append(("" + ids[deleteInd]) + ",");
            }
            sqlBuilder.append(ids[maximum - 1]).append(")");
            database.execSQL(sqlBuilder.toString());
        }
    }

    /**
     * Request.
     */
    @Override
    public int updateRequest(long id, ContentValues values) {
        // Returns the number of Request rows changed, which is 0 when no row has this id.
        return database.update("Request", values, "id = ?", new
                String[]{"" + id});
    }

    /**
     * Takes the first task of the chapter whose control is not 2 and whose deleted is not 1. No
     * ordering is given, so with several matches the row returned depends on the query's natural
     * order. No match, or any exception (which is logged), yields null.
     */
    @Override
    public DownloadTask queryDownloadTaskForChapter(int chapterId, boolean includeRequests) {
        try {
            Dao<DownloadTask, Long> downloadTaskDao = dbHelper.getDao(DownloadTask.class);
            List<DownloadTask> downloadTaskList = downloadTaskDao.queryBuilder()
                    .where()
                    .eq("chapter_id", chapterId)
                    .and()
                    .ne("control", 2)
                    .and()
                    .ne("deleted", 1)
                    .query();

            DownloadTask downloadTask = null;
            if (downloadTaskList != null && downloadTaskList.size() > 0) {
                downloadTask = downloadTaskList.get(0);
            }

            logger.log(
                    "DownloadCacheServiceImpl - queryDownloadTaskForChapter includeRequests %s",
                    includeRequests
            );

            // Requests are attached only when asked for and when a task was found. They are read
            // by queryRequestsByTaskId, which maps each column by hand.
            if (includeRequests && downloadTask != null) {
                // load requests
                downloadTask.setRequests(queryRequestsByTaskId(downloadTask.getId()));
            }
            return downloadTask;
        } catch (SQLException e) {
            e.printStackTrace();
            logger.log(
                    "DownloadCacheServiceImpl - queryDownloadTaskForChapter exception %s",
                    e.getMessage() + " ---- " + e.toString()
            );
        } catch (Exception e) {
            e.printStackTrace();
            logger.log(
                    "DownloadCacheServiceImpl - queryDownloadTaskForChapter exception %s",
                    e.getMessage() + " ---- " + e.toString()
            );
        }

        // Reached only after an exception; a query with no match already returns null from the try
        // block.
        return null;
    }

    /**
     * Query the download state of the chapters
     */
    @Override
    public Cursor queryChapterDownloadStates(int mangaId) {
        // Lists each chapter of the manga, with its read flag from MangaChapterLocal, ordered by
        // chapter_order. Chapters are left out when they have a persisted task of the same manga
        // whose deleted is 0 or 2, whose control is not 2, and whose status is at most 200 or
        // whose state is 10 or 6. Because of the LEFT JOIN, a chapter with no local row still
        // appears, with a null read value.
        String query = String.format(
                "SELECT c.%s, c.%s, c.%s, c.%s, l.%s FROM %s c " +
                        "LEFT JOIN %s l ON c.%s = l.%s " +
                        "WHERE c.%s = %s " +
                        "AND c.%s NOT IN " +
                        "(SELECT %s FROM %s WHERE %s = %s AND (%s = %s OR %s = %s) AND %s != %s AND " +
                        "(%s <= %s OR %s = %s OR %s = %s) AND %s = %s) " +
                        "ORDER BY c.%s ASC",
                "_id", "title", "oid", "chapter_order",
                "read", "MangaChapter", "MangaChapterLocal",
                "_id", "_id",
                "manga_id", mangaId,
                "_id",
                /* The not in statement */
                "chapter_id", "DownloadTask", "persisted", 1,
                "deleted", 0,
                "deleted", 2,
                "control", 2,
                "status", 200,
                "state", 10,
                "state", 6,
                "manga_id", mangaId,
                "chapter_order"
        );

        return database.rawQuery(query, null);
    }

    /**
     * With deleted true, sets deleted to 2 and stamps markedAutoDeleteDate with the current time;
     * with false, resets both to 0. Only the manga's persisted tasks with control other than 2 and
     * deleted other than 1 are touched, and only when their chapter has read = 1. The WHERE test
     * on c.read drops tasks with no local chapter row. Calling again with true re-stamps rows
     * already at 2, and markExpiredAutoDeletes later turns old deleted = 2 rows into deleted = 1.
     */
    @Override
    public void setMangaDeleted(int mangaId, boolean deleted) {
        String updateQuery = String.format(
                "UPDATE %s SET %s = %s, %s = %s WHERE %s IN ( " +
                        " SELECT d.%s " +
                        " FROM %s d " +
                        " LEFT JOIN %s c ON d.%s = c.%s " +
                        " WHERE d.%s = %s " +
                        " AND d.%s != %s " +
                        " AND d.%s != %s " +
                        " AND d.%s = %s " +
                        " AND c.%s = %s )",
                "DownloadTask",
                "deleted", (deleted ? 2 : 0),
                "markedAutoDeleteDate", deleted ? System.currentTimeMillis() : 0L,
                "id", "id", "DownloadTask", "MangaChapterLocal", "chapter_id", "_id",
                "manga_id", mangaId, /* Manga id */
                "control", 2,
                "deleted", 1,
                "persisted", 1, /* Only update item saved in database */
                "read", 1
        );

        database.execSQL(updateQuery);
    }

    /**
     * Return a sparse array of chapter id mapped by task id
     */
    @Override
    public LongSparseArray<Integer> queryChapterIdsByTaskIds(List<Long> taskIds) {
        Cursor cursor = null;
        // The ids are joined with commas into the IN list. For example, [4, 9] gives "WHERE id IN
        // (4,9)".
        String query = String.format(
                "SELECT %s, %s FROM %s WHERE %s IN (%s)",
                "id",
                "chapter_id",
                "DownloadTask",
                "id",
                new Joiner(",").appendTo(new StringBuilder(), taskIds.iterator()).toString()
        );
        LongSparseArray<Integer> chapterIdsByTaskId = new LongSparseArray<>();

        try {
            cursor = database.rawQuery(query, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // LongSparseArray.append is cheapest when keys arrive in increasing order and
                // otherwise behaves like put, so rows in any order still produce a correct mapping
                // from task id to chapter id.
                chapterIdsByTaskId.append(
                        cursor.getInt(cursor.getColumnIndex("id")),
                        cursor.getInt(cursor.getColumnIndex("chapter_id"))
                );
                cursor.moveToNext();
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws, in which case
            // the exception propagates and no map is returned.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return chapterIdsByTaskId;
    }

    /**
     * sortType: 0-name; 1-last read. Query group by manga id.
     * If groupBySource == true, order by source id first.
     */
    @Override
    @Deprecated
    public Cursor queryMangaDownloadList(int sortType, boolean groupBySource, String filterText) {
        // Builds the ORDER BY text. With groupBySource, source_id comes first, then name for
        // sortType 0 or last_read newest first for sortType 1. Other sortType values add no name
        // or date key.
        String sql = "";
        if (groupBySource) {
            sql += "DownloadTask.source_id" + " ASC, ";
        }
        switch (sortType) {
            case 0:
                sql += "name COLLATE NOCASE ASC";
                break;
            case 1:
                sql += "MangaDownloadInfo.last_read" + " DESC";
                break;
        }

        Cursor cursor = null;
        try {
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            // Groups by DownloadTask.manga_id, so each manga yields one row whose num_downloaded
            // counts its tasks. The tasks counted have status 201 or 200, are persisted, have
            // deleted other than 1 and control other than 2. Manga name and chapter total come
            // from MangaDownloadInfo, and the source name from MangaSource.
            qb.setTables("DownloadTask LEFT JOIN MangaDownloadInfo ON " +
                    "DownloadTask.manga_id" + " = " + "MangaDownloadInfo.manga_id" +
                    " LEFT JOIN MangaSource" + " ON " + "DownloadTask.source_id" +
                    " = MangaSource" + ".id");
            String columns[] = {
                    "MangaDownloadInfo.manga_id" + " AS _id ",
                    "COUNT(" + "DownloadTask.manga_id" + ") AS num_downloaded",
                    "DownloadTask.source_id",
                    "MangaSource.sourceName",
                    "MangaDownloadInfo.manga_name AS name",
                    "MangaDownloadInfo.total_chapters AS totalChapters",
                    "MangaDownloadInfo.last_read"
            };

            String where = "DownloadTask.status" + " IN (?, ?) AND "
                    + "DownloadTask.persisted" + " = ? AND " +
                    "deleted" + " <> ? AND " +
                    "control" + " != ? ";
            List<String> whereArgs = new ArrayList<>();
            whereArgs.add("201");
            whereArgs.add("200");
            whereArgs.add("1"); // Persisted
            whereArgs.add("1"); // Ignore deleted
            whereArgs.add("2"); // Ignore trashed

            // The filter is bound as a LIKE argument wrapped in %, so it matches anywhere in the
            // name. For example, "one" matches "One Piece" and "Someone". Any % or _ typed in the
            // filter still acts as a wildcard.
            if (!TextUtils.isEmpty(filterText)) {
                where += " AND name LIKE ?";
                whereArgs.add("%" + filterText + "%");
            }
            String[] selectionArgs = new String[whereArgs.size()];
            whereArgs.toArray(selectionArgs);

            cursor = qb.query(
                    database,
                    columns,
                    where,
                    selectionArgs,
                    "DownloadTask.manga_id", // Group by manga id
                    null,
                    sql
            );
        } catch (Exception e) {
            // If building or running the first query throws, the query is rebuilt with the name
            // and chapter total taken from the Manga table instead. The status, persisted, deleted
            // and control arguments are the same as before, and an exception here propagates to
            // the caller.
            e.printStackTrace();
            // Fall back on the query joining Manga
            sql = "";
            if (groupBySource) {
                sql += "DownloadTask.source_id" + " ASC, ";
            }
            switch (sortType) {
                case 0:
                    sql += "Manga.name" + " COLLATE NOCASE ASC";
                    break;
                case 1:
                    sql += "MangaDownloadInfo.last_read" + " DESC";
                    break;
            }

            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables("DownloadTask LEFT JOIN Manga ON " +
                    "DownloadTask.manga_id" + " = " + "Manga._id" +
                    " LEFT JOIN MangaSource" + " ON " + "DownloadTask.source_id" +
                    " = MangaSource" + ".id");
            String columns[] = {
                    "Manga._id",
                    "COUNT(manga_id) AS num_downloaded",
                    "DownloadTask.source_id",
                    "MangaSource.sourceName",
                    "Manga.name",
                    "DownloadTask.source_id",
                    "Manga.totalChapters",
                    "MangaDownloadInfo.last_read"
            };
            String where = "DownloadTask.status" + " IN (?, ?) AND "
                    + "DownloadTask.persisted" + " = ? AND " +
                    "deleted" + " <> ? AND " +
                    "control" + " != ? ";
            List<String> whereArgs = new ArrayList<>();
            whereArgs.add("201");
            whereArgs.add("200");
            whereArgs.add("1"); // Persisted
            whereArgs.add("1"); // Ignore deleted
            whereArgs.add("2"); // Ignore trashed

            if (!TextUtils.isEmpty(filterText)) {
                where += " AND " + "Manga.name" + " LIKE ?";
                whereArgs.add("%" + filterText + "%");
            }

            String[] selectionArgs = new String[whereArgs.size()];
            whereArgs.toArray(selectionArgs);
            cursor = qb.query(
                    database,
                    columns,
                    where,
                    selectionArgs,
                    "manga_id", // Group by manga id
                    null,
                    sql
            );
        }

        return cursor;
    }

    /**
     * sortType: 0-name; 1-last read; 2-last modified. Query group by manga id.
     * If groupBySource == true, order by source id first.
     */
    @Override
    public Cursor queryMangaDownloadSummary(int sortType, boolean groupBySource, String filterText) {
        // Optional leading sort key that keeps rows of the same source together before the chosen
        // order is applied.
        String sql = "";
        if (groupBySource) {
            sql += String.format("d.%s ASC, ", "source_id");
        }

        // These conditions apply to the joined task columns. Manga info rows with no matching
        // persisted, non-trashed, non-deleted task therefore drop out even though the join is a
        // LEFT JOIN.
        String where = String.format(
                "d.%s != %s AND d.%s != %s AND d.%s = %s",
                "control", 2,
                "deleted", 1,
                "persisted", 1
        );

        // DatabaseUtils.sqlEscapeString wraps the pattern in single quotes and doubles any quote
        // inside it, so it can be placed straight into the SQL as a literal.
        if (filterText != null && !"".equals(filterText)) {
            where += " AND " + String.format(
                    "m.%s LIKE %s",
                    "manga_name",
                    DatabaseUtils.sqlEscapeString("%" + filterText + "%")
            );
        }

        // A task counts as running when 190 < status < 200. This test feeds
        // NumberOfDownloadingTasks and the Percentage sum below.
        String runningChapters = String.format(
                "d.%s > %s AND d.%s < %s",
                "status", 190,
                "status", 200
        );

        // Sort key after the optional source key: 0 sorts by name ignoring case, 1 by last_read
        // newest first, 2 by LastModified newest first. Other values add no key.
        String order = "";
        switch (sortType) {
            case 0:
                order += String.format("%s.%s COLLATE NOCASE ASC", "m", "manga_name");
                break;
            case 1:
                order += String.format("%s.%s DESC", "m", "last_read");
                break;
            case 2:
                order += String.format("%s.%s DESC", "m", "LastModified");
                break;
        }

        // In SQLite a comparison yields 1 or 0, so SUM(d.status > 200) counts tasks above 200 as
        // NumberOfErrors. Percentage adds success * 100 / total over running tasks only, using
        // integer division. For example, running tasks at 5 of 10 and 3 of 4 give 50 + 75 = 125. A
        // running task with total_requests 0 divides by zero, which SQLite turns into NULL, and
        // SUM skips it. Tasks with status exactly 190 are counted as NumberOfPendingTasks.
        String query = String.format(
                "SELECT d.%s AS %s," +
                        "m.%s AS %s," + // manga name
                        "SUM(CASE WHEN d.%s = %s THEN 1 ELSE 0 END) AS %s," +
                        "SUM(d.%s > %s) AS %s," +
                        "m.%s AS %s," +
                        "d.%s AS %s," +
                        "m.%s AS %s," +
                        "m.%s AS %s," +
                        "m.%s AS %s," +
                        "m.%s AS %s," +
                        "SUM(d.%s) AS %s, " +
                        "SUM(CASE WHEN %s THEN 1 ELSE 0 END) AS  %s, " +
                        "SUM(d.%s) AS %s, " +
                        "SUM(CASE WHEN (%s) THEN d.%s * 100 / d.%s ELSE 0 END) AS %s," +
                        "SUM(CASE WHEN d.%s = %s THEN 1 ELSE 0 END) AS %s " +
                        "FROM %s m " +
                        "LEFT JOIN %s d ON d.%s = m.%s " +
                        "WHERE %s " +
                        "GROUP BY d.%s " + // Group by manga id
                        "ORDER BY %s",
                "manga_id", "MangaId",
                "manga_name", "MangaName",
                "status", 200,
                "NumberOfDownloadedChapters",
                "status", 200,
                "NumberOfErrors",
                "InfoControl", "Control",
                "source_id", "SourceID",
                "source_name", "SourceName",
                "AutoDownloadedChapters", "AutoDownloadedChapters",
                "RunningChapters", "RunningChapters",
                "DoneChapters", "DoneChapters",
                "total_requests", "NumberOfTotalRequests",
                runningChapters, "NumberOfDownloadingTasks",
                "num_requests_success", "NumberOfSuccessRequests",
                runningChapters, "num_requests_success", "total_requests",
                "Percentage",
                "status", 190,
                "NumberOfPendingTasks",
                "MangaDownloadInfo",
                "DownloadTask", "manga_id", "manga_id",
                where,
                "manga_id", // Group by manga id
                sql + order
        );

        return database.rawQuery(query, null);
    }

    @Override
    public Cursor queryMangaDownloadStats(int mangaId) {
        // Unlike the summary query, there is no control filter here, so trashed tasks of the manga
        // are counted too; rows with deleted = 1 are still excluded.
        String where = String.format(
                "d.%s = %s AND d.%s = %s AND d.%s != %s",
                "manga_id", mangaId,
                "persisted", 1,
                "deleted", 1
        );

        String runningChapters = String.format(
                "d.%s < %s AND d.%s > %s",
                "status", 200,
                "status", 190
        );

        // Without a GROUP BY this returns exactly one aggregate row, even when no task matches; in
        // that case each SUM is NULL. NumberOfTotalRequests and NumberOfSuccessRequests add up
        // only running tasks. MaxQueueRequests is the largest total_requests -
        // num_requests_success over all matched tasks; for example, tasks at 20/12 and 8/8 give 8.
        String query = String.format(
                "SELECT SUM (d.%s > %s) AS %s, " +
                        "m.%s AS %s, " +
                        "m.%s AS %s, " +
                        "m.%s AS %s, " +
                        "SUM(CASE WHEN (%s) THEN d.%s ELSE 0 END) AS %s, " +
                        "SUM(CASE WHEN %s THEN 1 ELSE 0 END) AS  %s, " +
                        "SUM(CASE WHEN (%s) THEN d.%s ELSE 0 END) AS %s, " +
                        "SUM(CASE WHEN (%s) THEN d.%s * 100 / d.%s ELSE 0 END) AS %s," +
                        "SUM(CASE WHEN d.%s = %s THEN 1 ELSE 0 END) AS %s," +
                        "MAX(d.%s - d.%s) AS %s " +
                        "FROM %s m " +
                        "LEFT JOIN %s d ON d.%s = m.%s " +
                        "WHERE %s",
                "status", 200,
                "NumberOfErrors",
                "RunningChapters",
                "RunningChapters",
                "DoneChapters",
                "DoneChapters",
                "InfoControl", "Control",
                runningChapters, "total_requests",
                "NumberOfTotalRequests",
                runningChapters, "NumberOfDownloadingTasks",
                runningChapters, "num_requests_success",
                "NumberOfSuccessRequests",
                runningChapters, "num_requests_success", "total_requests",
                "Percentage",
                "status", 190,
                "NumberOfPendingTasks",
                "total_requests", "num_requests_success",
                "MaxQueueRequests",
                "MangaDownloadInfo",
                "DownloadTask", "manga_id", "manga_id",
                where);
        return database.rawQuery(query, null);
    }

    @Override
    public Cursor queryRemainingChapters(int mangaId) {
        // The same filter is used by the outer query and by the NOT IN subquery, so both look only
        // at this manga's persisted tasks that have deleted other than 1 and control other than 2.
        String where = String.format("d.%s = %s AND d.%s != %s AND d.%s != %s AND d.%s = %s ",
                "manga_id", mangaId,
                "deleted", 1,
                "control", 2,
                "persisted", 1);
        // Returns one row per chapter whose matching tasks all have status above 200, ordered by
        // chapter_order. For example, a chapter with one task at 200 and another at 400 is left
        // out, because the subquery finds the one at 200.
        String query = String.format("SELECT d.%s AS %s, d.%s AS %s,d.%s AS %s,d.%s AS %s,d" +
                        ".%s AS %s FROM %s d WHERE %s AND d.%s NOT IN (SELECT d.%s FROM %s d WHERE %s AND " +
                        "d.%s <= %s) GROUP BY d.%s ORDER BY d.%s ASC",
                "chapter_id", "ChapterId",
                "manga_id", "MangaId",
                "chapter_name", "ChapterName",
                "source_id", "SourceID",
                "errorMsg", "ErrorMessage",
                "DownloadTask",
                where,
                "chapter_id",
                "chapter_id", "DownloadTask", where,
                "status", 200,
                "chapter_id", "chapter_order");
        return database.rawQuery(query, null);
    }

    @Override
    public Cursor queryAutoDeleteInfo() {
        // Lists every task with deleted = 2, across all mangas, with its markedAutoDeleteDate,
        // sorted by manga name. The WHERE test on d drops info rows that have no such task.
        String query = String.format("SELECT d.%s AS %s, d.%s AS %s, d.%s AS %s, d.%s AS %s, d" +
                        ".%s AS %s, i.%s AS %s FROM %s i LEFT JOIN %s d ON d.%s = i.%s WHERE d.%s = " +
                        "%s ORDER BY i.%s",
                "manga_id", "MangaId",
                "chapter_id", "ChapterId",
                "markedAutoDeleteDate",
                "AutoDeleteDate",
                "chapter_name", "ChapterName",
                "source_id", "SourceID",
                "manga_name", "MangaName",
                "MangaDownloadInfo",
                "DownloadTask", "manga_id", "manga_id",
                "deleted", 2,
                "manga_name"
        );
        return database.rawQuery(query, null);
    }

    @Override
    public List<Integer> getAutoDownloadChapters(int mangaId) {
        try {
            // Parses a comma list such as "12,15" into [12, 15]. split drops trailing empty parts,
            // so "12,15," gives the same result. An empty segment as in "12,,15", a missing info
            // row or any other exception yields null.
            String settings = getMangaDownloadInfo(mangaId).autoDownloadChapters;
            if (settings == null || "".equals(settings)) {
                return null;
            }
            String[] keys = settings.split(",");
            List<Integer> chapterIds = new ArrayList<>();
            for (String k : keys) {
                chapterIds.add(Integer.valueOf(k));
            }
            return chapterIds;
        } catch (Exception e) {
            // ignore error
            return null;
        }

    }


    @Override
    public Cursor queryDownloadedChapterDirs(int mangaId) {
        // Returns every task of the manga whatever its deleted, control or persisted values, with
        // its directory name, the chapter's read flag and the deleted value. Chapters with no
        // local row give a null Read.
        String query = String.format(
                "SELECT %s AS %s, %s AS %s, %s AS %s, d.%s AS %s FROM %s d LEFT JOIN %s c " +
                        "ON d.%s = c.%s WHERE d" +
                        ".%s = %s " /* Manga id condition */,
                "dir_name", "DirName",
                "read", "Read",
                "deleted", "Deleted",
                "chapter_id", "ChapterId",
                "DownloadTask", "MangaChapterLocal",
                "chapter_id", "_id",
                "manga_id", mangaId
        );

        return database.rawQuery(query, null);
    }

    /**
     * Marks tasks pending auto delete for more than a day as deleted.
     */
    @Override
    public void markExpiredAutoDeletes(int mangaId) {
        // Rows with deleted = 2 whose markedAutoDeleteDate is more than 86,400,000 ms old become
        // deleted = 1. For example, a row marked at T and checked at T + 90,000,000 is changed,
        // while one checked at T + 3,600,000 is not. A null date counts as 0, so such rows are
        // changed on the first call. A mangaId of 0 or below applies the update to all mangas.
        String mangaIdCondition = "";
        if (mangaId > 0) {
            // If there is no manga id, check auto-delete date for all mangas
            mangaIdCondition = String.format(" AND %s = %s", "manga_id", mangaId);
        }

        String updateQuery = String.format(
                "UPDATE %s SET %s = %s WHERE %s = %s AND %s - (CASE WHEN %s is null THEN 0 ELSE" +
                        " %s END) > %s" + /* 86400000: 1 day */
                        mangaIdCondition, /* manga id condition */
                "DownloadTask",
                "deleted", 1,
                "deleted", 2,
                System.currentTimeMillis(), "markedAutoDeleteDate", "markedAutoDeleteDate",
                86400000);
        database.execSQL(updateQuery);
    }

    @Override
    public Cursor queryDownloadChapters(int mangaId) {
        // Returns the manga's persisted tasks in chapter_order, with deleted = 1 and control = 2
        // excluded but auto-delete rows (deleted = 2) included, which IsAutoDelete flags as 1.
        // Percentage divides by 1 when total_requests is 0 or null. For example, 3 successes of 12
        // give 300 / 12 = 25, and 3 successes with a total of 0 give 300.
        String query = String.format(
                "SELECT d.%s AS %s," +
                        "d.%s AS %s," +
                        "d.%s AS %s," +
                        "d.%s AS %s," +
                        "d.%s AS %s," +
                        "d.%s AS %s," +
                        "d.%s AS %s," +
                        "d.%s AS %s," +
                        "d.%s AS %s," +
                        // Percentage
                        "d.%s * 100 / (CASE WHEN d.%s = 0 OR d.%s IS NULL THEN 1 ELSE d.%s END) AS" +
                        " %s," +
                        "l.%s AS %s," +
                        "d.%s AS %s," +
                        "CASE WHEN d.%s = %s THEN 1 ELSE 0 END AS %s " +
                        "FROM %s d LEFT JOIN %s l ON d.%s = l.%s " +
                        "WHERE d.%s = %s " +
                        "AND d.%s != %s " + // Ignore deleted
                        "AND d.%s != %s " + // Ignore trashed
                        "AND d.%s = %s " + // Only persisted
                        "ORDER BY d.%s ASC",
                "manga_id", "MangaId",
                "chapter_id", "ChapterId",
                "chapter_name", "ChapterName",
                "control", "Control",
                "markedAutoDeleteDate", "AutoDeleteDate",
                "status", "Status",
                "total_requests", "NumberOfTotalRequests",
                "num_requests_success", "NumberOfSuccessRequests",
                "chapter_order", "ChapterOrder",
                /* Start query percentage */
                "num_requests_success", "total_requests", "total_requests", "total_requests",
                "Percentage",
                /* End query percentage */
                "read", "Read",
                "source_id", "SourceID",
                "deleted", 2, "IsAutoDelete",
                "DownloadTask", "MangaChapterLocal", "chapter_id",
                "_id", /* The join condition */
                "manga_id", mangaId, /* Manga id condition */
                "deleted", 1,
                "control", 2,
                "persisted", 1,
                "chapter_order"
        );

        return database.rawQuery(query, null);
    }

    /**
     * Query mangas for the auto delete list.
     */
    @Override
    public Cursor queryAutoDeleteMangas(int sortType, boolean groupBySource, String filterText) {
        // When grouping by source, SourceID is placed ahead of the name, last_read or LastModified
        // key chosen by sortType.
        String sql = "";
        if (groupBySource) {
            sql = String.format("%s ASC, ", "SourceID") + sql;
        }
        switch (sortType) {
            case 0:
                sql += String.format("%s COLLATE NOCASE ASC", "MangaName");
                break;
            case 1:
                sql += String.format("%s DESC", "last_read");
                break;
            case 2:
                sql += String.format("%s DESC", "LastModified");
                break;
        }
        String where = "";
        // The filter is applied in the outer query on the MangaName alias, after the grouping, and
        // is joined to IsAutoDelete > 0 with AND.
        if (filterText != null && !"".equals(filterText)) {
            where += " AND " + String.format(
                    "%s LIKE %s", "MangaName", DatabaseUtils.sqlEscapeString("%" + filterText + "%")
            );
        }
        // The inner query gives each info row a score. Every joined persisted task with deleted
        // other than 1 adds -1000, and every other joined row adds 1. Only rows scoring above 0
        // are kept. For example, three persisted tasks all at deleted 1 score 3 and are listed,
        // while one task at deleted 2 among them makes the score negative. A manga with no
        // persisted task joins a NULL row, scores 1, and is listed.
        String query = String.format(
                "SELECT * FROM (SELECT i.%s AS %s," +
                        "i.%s AS %s," +
                        "i.%s AS %s," +
                        "i.%s AS %s," +
                        "SUM(CASE WHEN d.%s != 1 THEN -1000 ELSE 1 END) AS IsAutoDelete," +
                        "i.%s AS %s," +
                        "i.%s AS %s " +
                        "FROM %s i " +
                        "LEFT JOIN " +
                        "(SELECT * FROM %s d WHERE d.%s = %s) d ON d.%s = i.%s " +
                        "GROUP BY i.%s) " +
                        "WHERE IsAutoDelete > 0 " +
                        "%s " +
                        "ORDER BY %s",
                "manga_id", "MangaId",
                "manga_name", "MangaName",
                "source_id", "SourceID",
                "source_name", "SourceName",
                "deleted",
                "LastModified", "LastModified",
                "last_read", "last_read",
                "MangaDownloadInfo",
                "DownloadTask", "persisted", 1,
                "manga_id", "manga_id",
                "manga_id",
                where, /* Optional filter by name */
                sql
        );
        return database.rawQuery(query, null);
    }

    @Override
    public Cursor querySettings(int mangaId) {
        // Returns the Settings column of the manga's info row; the cursor is empty when the manga
        // has no row.
        String query = String.format(
                "SELECT %s AS %s FROM %s WHERE %s = %s",
                "Settings", "Settings",
                "MangaDownloadInfo",
                "manga_id", mangaId
        );
        return database.rawQuery(query, null);
    }

    @Override
    public Cursor querySettingsByMangaIds(List<Integer> ids) {
        String idsJoinedString = "";
        // With null or empty ids the list stays empty, giving "in ()". SQLite accepts an empty IN
        // list and matches nothing, so the cursor has no rows.
        if (ids != null && ids.size() != 0) {
            idsJoinedString = new Joiner(",").appendTo(new StringBuilder(), ids.iterator())
                    .toString();
        }
        String query = String.format(
                "SELECT %s AS %s, %s AS %s " +
                        "FROM %s WHERE %s in (%s)",
                "Settings", "Settings",
                "manga_id", "MangaId",
                "MangaDownloadInfo",
                "manga_id", idsJoinedString
        );
        return database.rawQuery(query, null);
    }

    /**
     * Query the given chapters of the manga that are ordered after the chapter of the latest
     * persisted, non-trashed task.
     */
    @Override
    public Cursor queryChaptersAfterLatest(int mangaId, List<Integer> chapterIds) {
        // Works from the inside out. First it takes the largest task id among the manga's
        // persisted tasks with control other than 2. It then takes that task's chapter_id and
        // looks up that chapter's chapter_order. Finally it keeps the given chapter ids of the
        // manga whose order is higher. With no such task the inner value is NULL, the comparison
        // is never true, and no rows are returned.
        String query = String.format("SELECT c.%s AS %s FROM %s c " +
                        "WHERE c.%s IN (%s) " +
                        "AND c.%s > (SELECT c.%s FROM %s c WHERE c.%s = " +
                        "(SELECT d.%s FROM %s d WHERE d.%s = " +
                        "(SELECT Max(d.%s) FROM %s d WHERE d.%s = %s AND d.%s != %s AND d.%s = %s)) " +
                        "AND c.%s = %s) " +
                        "AND c.%s = %s",
                "_id", "ChapterId",
                "MangaChapter",
                "_id",
                new Joiner(",").appendTo(new StringBuilder(), chapterIds.iterator()).toString(),
                "chapter_order", "chapter_order", "MangaChapter",
                "_id",
                "chapter_id", "DownloadTask", "id",
                "id", "DownloadTask",
                "persisted", 1,
                "control", 2,
                "manga_id", mangaId,
                "manga_id", mangaId,
                "manga_id", mangaId
        );
        return database.rawQuery(query, null);
    }

    @Override
    public void updateSettings(int mangaId, String value) {
        // The value is bound as an argument rather than formatted in. String.valueOf turns a null
        // value into the text "null", which is then stored.
        String updateQuery = String.format(
                "UPDATE %s SET %s = ? WHERE %s = %s",
                "MangaDownloadInfo",
                "Settings",
                "manga_id", mangaId
        );
        database.execSQL(updateQuery, new Object[]{String.valueOf(value)});
    }

    @Override
    public List<Integer> getAllMangaIds() {
        Cursor cursor = null;
        // Returns one manga_id per info row, in the table's natural order, or an empty list when
        // there are none.
        String query = String.format(
                "SELECT %s from %s", "manga_id",
                "MangaDownloadInfo"
        );
        try {
            cursor = database.rawQuery(query, null);
            List<Integer> ids = new ArrayList<>();
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(cursor.getColumnIndex("manga_id")));
            }
            return ids;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    @Override
    public List<Integer> getMangaIdsIn(List<Integer> mangaIds) {
        Cursor cursor = null;
        // Returns those of the given ids that have an info row. A null or empty input yields "in
        // ()", which matches nothing, so the result is an empty list.
        String idString = mangaIds == null || mangaIds.size() == 0
                ? ""
                : TextUtils.join(",", mangaIds);
        String query = String.format(
                "SELECT %s from %s where %s in (%s)",
                "manga_id",
                "MangaDownloadInfo",
                "manga_id",
                idString
        );
        try {
            cursor = database.rawQuery(query, null);
            List<Integer> ids = new ArrayList<>();
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(cursor.getColumnIndex("manga_id")));
            }
            return ids;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    @Override
    public List<Long> getTaskIdsByManga(int mangaId) {
        // Includes the manga's persisted tasks whatever their deleted, control or status values.
        String query = String.format(
                "SELECT %s AS %s FROM %s WHERE %s = %s AND %s = %s",
                "id", "taskId",
                "DownloadTask",
                "manga_id", mangaId,
                "persisted", 1
        );
        Cursor cursor = database.rawQuery(query, null);
        List<Long> taskIds = new ArrayList<>();
        while (cursor.moveToNext()) {
            taskIds.add(cursor.getLong(cursor.getColumnIndex("taskId")));
        }
        cursor.close();
        return taskIds;
    }

    @Override
    public List<Long> getRunnableTaskIds(int mangaId) {
        // A task id is kept when DownloadStatus.isFinishedStatus is false for its status,
        // shouldRetry accepts its control and deleted flag, and the task is persisted. Any deleted
        // value other than 1 is passed as not removed.
        Cursor c = queryTasksByManga(mangaId);
        if (c == null) {
            // No tasks
            return new ArrayList<>();
        }

        List<Long> result = new ArrayList<>();
        try {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int status = c.getInt(c.getColumnIndex("status"));
                int control = c.getInt(c.getColumnIndex("control"));
                boolean removed = c.getInt(c.getColumnIndex("deleted")) == 1;
                boolean isSaved = c.getInt(c.getColumnIndex("persisted")) == 1;
                long taskId = c.getLong(c.getColumnIndex("id"));

                if (!DownloadStatus.isFinishedStatus(status) &&
                        DownloadStatus.shouldRetry(control, removed) &&
                        isSaved) {
                    result.add(taskId);
                }
                c.moveToNext();
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return result;
    }

    @Override
    public Collection<Long> getTaskIdsByChapters(Collection<Integer> chapterIds) {
        // A null or empty collection returns null rather than an empty list, so callers must
        // handle both.
        if (chapterIds == null || chapterIds.isEmpty())
            return null;

        // Builds an IN list such as "chapter_id IN (3,5,9)". The comma is added before every
        // element after the first, so no trailing comma has to be removed. Tasks are matched
        // whatever their deleted, control or persisted values.
        StringBuilder where = new StringBuilder("chapter_id").append(" IN (");

        int i = 0;

        for (Integer chapterId : chapterIds) {
            where
                    .append(i > 0 ? "," : "")
                    .append(chapterId);
            ++i;
        }

        where.append(")");

        Cursor c = null;
        ArrayList<Long> taskIds = new ArrayList<>();
        try {
            c = database.query("DownloadTask", new String[]{"id"}, where
                    .toString(), null, null, null, null);
            int taskIdColumn = c.getColumnIndex("id");
            for (boolean hasData = c.moveToFirst(); hasData; hasData = c.moveToNext()) {
                taskIds.add(c.getLong(taskIdColumn));
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return taskIds;
    }

    @Override
    public Long getTaskIdByChapter(int chapterId) {
        // Uses the first row the query returns for the chapter. The result is -1 boxed into a Long
        // when there is no task, never null.
        String query = String.format(
                "SELECT %s FROM %s WHERE %s = %s",
                "id", "DownloadTask",
                "chapter_id", chapterId
        );
        Cursor cursor = database.rawQuery(query, null);
        long taskId = -1;
        if (cursor.moveToFirst()) {
            taskId = cursor.getLong(cursor.getColumnIndex("id"));
        }
        cursor.close();
        return taskId;
    }

    /**
     * Returns null for a null or empty collection, which loadTasks treats as no rows. Otherwise
     * every column of the matching tasks is selected, so readFromCursor can find each field.
     */
    private Cursor queryTasksByIds(Collection<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            return null;
        }

        StringBuilder where = new StringBuilder("id")
                .append(" IN (");

        int i = 0;
        for (Long id : ids) {
            where
                    .append(i > 0 ? "," : "")
                    .append(id);
            ++i;
        }

        where.append(")");

        return database.query("DownloadTask", null, where.toString(), null,
                null, null,
                null);
    }


    /**
     * Load download tasks by ids
     *
     * @param ids           Ids to load
     * @param loadChildrens Set true to load children
     */
    @Override
    public List<DownloadTask> loadTasks(Collection<Long> ids, boolean loadChildrens) throws
            Exception {
        // Returns tasks in the cursor's order. Ids with no row are simply absent, and a null or
        // empty id collection gives an empty list.
        List<DownloadTask> result = new ArrayList<DownloadTask>();

        Cursor cursor = queryTasksByIds(ids);

        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    DownloadTask task = new DownloadTask().readFromCursor(cursor);
                    if (loadChildrens) {
                        // Children are loaded through queryByField, which matches the task_id
                        // column against this task. Headers and requests are then stored on the
                        // task before it is added to the result.
                        List<RequestHeader> requestHeaders = queryByField(task, RequestHeader
                                .class, "task_id");
                        task.setRequestHeaders(requestHeaders);
                        List<Request> requests = queryByField(task, Request.class, "task_id");
                        task.setRequests(requests);
                        task.setRequests(requests);
                    }
                    result.add(task);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
            }
        }

        return result;
    }

    @Override
    public Cursor queryTasksByManga(int mangaId) {
        // Returns every column of every task of the manga, unfiltered; getRunnableTaskIds applies
        // the status, control and deleted checks in Java.
        return database.query(
                "DownloadTask",
                null,
                "manga_id = ?",
                new String[]{"" + mangaId},
                null,
                null,
                null
        );
    }

    @Override
    public boolean hasActiveChapterTask(int chapterId) {
        // True when any task of the chapter has status 201 or 200, whatever its deleted, control
        // or persisted values.
        boolean result = false;

        String[] tasksArgs = {chapterId + ""};
        Cursor cursor = database.query(
                "DownloadTask",
                null,
                "chapter_id = ? AND (status = 201 OR status = 200)",
                tasksArgs,
                null,
                null,
                null
        );

        if (cursor != null && !cursor.isClosed()) {
            result = cursor.getCount() > 0;
            cursor.close();
        }

        return result;
    }

    @Override
    public Cursor queryFinishedTasks() {
        // Selects tasks with deleted 0 and control other than 2, whose status is in [200, 300) or
        // [400, 600), and which still have at least one Request or RequestHeader row. Tasks whose
        // child rows have already been removed are not returned again.
        return database.rawQuery(
                "SELECT * FROM DownloadTask WHERE " +
                        "deleted = 0 AND " +
                        "control != 2 AND " +
                        "((status >= 200 AND status < 300) OR " +
                        "(status >= 400 AND status < 600))" +
                        " AND ((id IN (SELECT DISTINCT task_id AS id FROM Request))" +
                        " OR (id IN (SELECT DISTINCT task_id AS id FROM RequestHeader)))"
                ,
                null
        );
    }

    @Override
    public Cursor queryDeletedTasks() {
        // Returns tasks with deleted = 1 or control = 2. Rows with higher deleted values come
        // first, so trashed rows whose deleted is 0 come last.
        return database.rawQuery(
                "SELECT * FROM DownloadTask WHERE deleted = 1 OR "
                        + "control = 2 ORDER BY "
                        + "deleted DESC "
                ,
                null
        );
    }

    @Override
    public List<Long> getUnpersistedTaskIds() {
        // Returns ids of tasks with persisted = 0, or an empty list when there are none.
        List<Long> ids = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query("DownloadTask",
                    new String[]{"id"},
                    "persisted = ?",
                    new String[]{"0"},
                    null,
                    null,
                    null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ids.add(cursor.getLong(cursor.getColumnIndex("id")));
                cursor.moveToNext();
            }
            return ids;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

    }

    /**
     * @return Pending tasks
     */
    @Override
    public List<DownloadTask> getPendingTasks(int mangaId) {
        // A mangaId above 0 limits the query to that manga; 0 or below searches all mangas.
        String condition = (mangaId > 0) ? "manga_id = " + mangaId + " AND " : "";

        // Candidates have status below 200, control neither 1 nor 2, and deleted other than 1.
        // They are ordered by priority, then new_priority, then num_requests_success, each highest
        // first, with the lowest id last as tie-breaker. For example, two tasks of equal
        // priorities with 4 and 9 successful requests put the one with 9 first.
        String query = "SELECT * FROM DownloadTask WHERE " +
                condition + /* Check manga condition if manga id > 0 */
                "status < " + 200 +
                " AND control" + " != 2" +
                " AND control" + " != 1" +
                " AND deleted" + " != 1" +
                " ORDER BY priority" + " DESC, new_priority" +
                " DESC, num_requests_success" + " DESC, id" + " ASC";

        Cursor cursor = database.rawQuery(query, null);
        List<DownloadTask> tasks = new ArrayList<>();
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                tasks.add(new DownloadTask().readFromCursor(cursor));
                cursor.moveToNext();
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return tasks;
    }

    public static int compareByPriority(MangaDownloadInfo lhs, MangaDownloadInfo rhs) {
        boolean isBigger = lhs.priority > rhs.priority;
        return isBigger ? 1 : 0;
    }

    public static int compareByPriorityFallback(MangaDownloadInfo lhs, MangaDownloadInfo rhs) {
        boolean isBigger = lhs.priority > rhs.priority;
        return isBigger ? 1 : 0;
    }

    @Override
    public List<RequestHeader> loadRequestHeaders(DownloadTask task) throws Exception {
        // Unlike loadRequests, the headers are returned without being stored on the task.
        return queryByField(task, RequestHeader.class, "task_id");
    }

    @Override
    public List<Request> loadRequests(DownloadTask task) throws Exception {
        // Replaces the task's request list with the stored rows and returns that same list.
        List<Request> requests = queryByField(task, Request.class, "task_id");
        task.setRequests(requests);
        return requests;
    }

    @Override
    public List<Request> queryRequestsByTaskId(long taskId) throws Exception {
        // Builds each Request by hand from named columns instead of through ORMLite. No rows gives
        // an empty list.
        List<Request> requests = new ArrayList<>();
        Cursor cursor = database.query(
                "Request",
                null,
                "task_id = ?",
                new String[]{"" + taskId},
                null,
                null,
                null
        );
        if (cursor != null && !cursor.isClosed()) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Request request = new Request();
                    request.mId = cursor.getInt(cursor.getColumnIndex("id"));
                    request.mUri = cursor.getString(cursor.getColumnIndex("uri"));
                    request.mStatus = cursor.getInt(cursor.getColumnIndex("status"));
                    request.mFileName = cursor.getString(cursor.getColumnIndex("file_name"));
                    request.mFileNameHint = cursor.getString(cursor.getColumnIndex("hint"));
                    request.mTotalBytes = cursor.getLong(cursor.getColumnIndex("total_bytes"));
                    request.mCurrentBytes = cursor.getLong(cursor.getColumnIndex("current_bytes"));
                    request.mOrder = cursor.getInt(cursor.getColumnIndex("order"));
                    request.mETag = cursor.getString(cursor.getColumnIndex("etag"));
                    request.mNoIntegrity = cursor.getInt(cursor.getColumnIndex("no_integrity")) == 1;
                    // An empty role leaves mRole at the Request's own default. A role string that
                    // PageRole.valueOf rejects is logged through the request's logger, and mRole
                    // again keeps its default.
                    String roleString = cursor.getString(cursor.getColumnIndex("role"));
                    if (!TextUtils.isEmpty(roleString)) {
                        try {
                            request.mRole = PageRole.valueOf(roleString);
                        } catch (Exception e) {
                            request.logger.wtf("Error when parse enum role "
                                    + e.getMessage() + " - " + e.getCause());
                        }
                    }

                    requests.add(request);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
            }
        }

        return requests;
    }

    @Override
    public void deleteTask(DownloadTask task) throws Exception {
        if (task.mPersisted) {
            DownloadStatus.isFinishedStatus(task.mStatus);
        }
        // Delete task and children
        deleteEntities(task.getRequestHeaders());
        deleteEntities(task.getRequests());
        deleteById(task.mId, DownloadTask.class);
        // Finally delete downloaded files
        FileUtils.deletePath(task.mDirName);
        serviceLogger.verbose("Task %s deleted", task);
    }

    @Override
    public void deleteTasks(Collection<DownloadTask> tasks) throws Exception {
        // A null or empty collection does nothing. Each task must return non-null request and
        // header lists, because addAll is called on them directly.
        if (tasks == null || tasks.size() == 0) {
            return;
        }
        List<Request> requests = new ArrayList<>();
        List<RequestHeader> requestHeaders = new ArrayList<>();
        List<String> pathToDelete = new ArrayList<>();
        List<DownloadTask> downloadTasks = new ArrayList<>();
        // Gathers every child across all tasks, so that each entity type is removed with one
        // deleteEntities call; directories are collected for removal after the rows.
        for (DownloadTask task : tasks) {
            requests.addAll(task.getRequests());
            requestHeaders.addAll(task.getRequestHeaders());
            pathToDelete.add(task.mDirName);
            downloadTasks.add(task);
        }
        deleteEntities(requests);
        deleteEntities(requestHeaders);
        deleteEntities(downloadTasks);

        // Finally delete downloaded files
        for (String dirName : pathToDelete) {
            FileUtils.deletePath(dirName);
        }
        serviceLogger.verbose("Tasks %s deleted", tasks);
    }

    @Override
    public void resetRequests(DownloadTask task) throws Exception {
        // Header rows are deleted. The request rows are kept but saved again with a null URI. A
        // null request list returns after the headers are deleted, and null entries in the list
        // are skipped.
        deleteEntities(task.getRequestHeaders());
        List<Request> requests = task.getRequests();
        if (requests == null) {
            return;
        }

        for (Request request : requests) {
            if (request != null) {
                request.mUri = null;
            }
        }
        createOrUpdateEntities(requests);
    }

    @Override
    public void deleteRequests(DownloadTask task) throws Exception {
        // Removes only the Request rows of the task; the task row and its headers stay in the
        // table.
        deleteEntities(task.getRequests());
    }

    @Override
    public void deleteTaskAndChildren(DownloadTask task) throws Exception {
        // Removes the task's stored Request rows and then writes the task's current in-memory
        // requests and headers back with createOrUpdate. The DownloadTask row itself is not
        // touched.
        deleteRequests(task);

        if (task.getRequests() != null) {
            createOrUpdateEntities(task.getRequests());
        }

        if (task.getRequestHeaders() != null) {
            createOrUpdateEntities(task.getRequestHeaders());
        }
    }

    @Override
    public void saveTasks(List<DownloadTask> tasks) throws Exception {
        // Task rows are written first, then every request of all tasks in one call and every
        // header in another. Tasks with a null list add nothing to that batch.
        List<Request> requestsToSave = new ArrayList<>();
        List<RequestHeader> requestHeadersToSave = new ArrayList<>();
        createOrUpdateEntities(tasks);
        for (DownloadTask task : tasks) {
            if (task.getRequests() != null) {
                requestsToSave.addAll(task.getRequests());
            }
            if (task.getRequestHeaders() != null) {
                requestHeadersToSave.addAll(task.getRequestHeaders());
            }
        }
        createOrUpdateEntities(requestsToSave);
        createOrUpdateEntities(requestHeadersToSave);
    }

    @Override
    public void refreshControl(DownloadTask task) throws Exception {
        // Refresh control
        DownloadTask currentTask = getById(task.mId, DownloadTask.class);
        if (currentTask != null) {
            task.mControl = currentTask.mControl;
        }

        // Delete requests
        deleteRequests(task);
    }

    @Override
    public void setControlByIds(int control, Long... ids) throws Exception {
        // A null or empty id list returns before any SQL. Otherwise updateByIds writes the control
        // in UPDATE statements of at most 100 ids each.
        if (ids == null || ids.length == 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("control", control);
        updateByIds(values, ids);
    }


    @Override
    public DownloadFlags onChapterDone(
            int mangaId,
            int chapterId,
            int chapterOrder,
            boolean downloadSuccess
    ) throws SQLException {
        // With no info row for the manga, the result is a not-done flag with 0 failures and
        // nothing is written.
        MangaDownloadInfo downloadInfo = getMangaDownloadInfo(mangaId);

        if (downloadInfo == null) {
            return new DownloadFlags(false, 0);
        }

        // Add the chapter to done chapters set
        downloadInfo.addDoneChapter(chapterId, downloadSuccess);

        int numberOfFailChapters = 0;

        if (!downloadSuccess) {
            AnalyticsLogger.logMangaChapterDownload(
                    downloadInfo.sourceId,
                    mangaId,
                    chapterId,
                    chapterOrder
            );
        }

        // When the info reports all running chapters done, its lists are reset, the number of
        // failed chapters is taken, and control becomes 13. Otherwise the failure count returned
        // stays 0.
        boolean isDoneDownload = downloadInfo.isDoneDownload();
        if (isDoneDownload) {
            // Reset done chapters and running chapters
            numberOfFailChapters = downloadInfo.resetInfoAndGetNumberOfFailChapters();
            // Update control to complete
            downloadInfo.control = 13;
        }

        createOrUpdate(downloadInfo);

        return new DownloadFlags(isDoneDownload, numberOfFailChapters);
    }

    @Override
    public void setControl(int mangaId, int control) throws SQLException {
        // Writes only when the stored control differs, so repeating the same control costs a read
        // but no write.
        MangaDownloadInfo downloadInfo = getMangaDownloadInfo(mangaId);
        if (downloadInfo != null && downloadInfo.control != control) {
            downloadInfo.control = control;
            createOrUpdate(downloadInfo);
        }
    }

    @Override
    public void deleteMangaDownloadInfo(int mangaId) {
        // Removes the manga's info row only; its DownloadTask rows are left as they are.
        String deleteQuery = String.format(
                "DELETE FROM %s WHERE %s = %s",
                "MangaDownloadInfo",
                "manga_id", mangaId
        );

        database.execSQL(deleteQuery);
    }

    @Override
    public void deleteMangaDownloadInfos(Collection<Integer> mangaIds) {
        // An empty collection gives "IN (  )", which matches nothing, so no row is deleted.
        String deleteQuery = String.format(
                "DELETE FROM %s WHERE %s IN ( %s )",
                "MangaDownloadInfo",
                "manga_id",
                new Joiner(",").appendTo(
                        new StringBuilder(),
                        mangaIds.iterator()
                ).toString()
        );

        database.execSQL(deleteQuery);

    }

    private void repairMangaDownloadInfos() {
        // Finds info rows whose LastModified is NULL or 0. Each is repaired once, because the
        // update below sets LastModified to the current time.
        String query = String.format("SELECT %s FROM %s WHERE %s IS NULL OR %s = 0",
                "manga_id",
                "MangaDownloadInfo",
                "LastModified",
                "LastModified");
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndex("manga_id"));

            // Sets InfoControl to 31, Priority to Integer.MIN_VALUE + 10 (-2147483638) and
            // LastModified to now. RunningChapters is rebuilt with group_concat from the chapter
            // ids of the manga's persisted tasks with status below 200 and control other than 2.
            // For example, active tasks for chapters 40 and 41 give "40,41", and no such task
            // gives NULL.
            String meanings = String.format("UPDATE %s SET %s=%s, %s= %s,%s= %s,%s=(SELECT group_concat(d.%s,',') AS %s FROM %s d WHERE d.%s = %s AND d.%s < %s AND d.%s != %s AND d.%s = %s) WHERE %s = %s",
                    "MangaDownloadInfo",
                    // Control
                    "InfoControl", 31,
                    // Priority
                    "Priority", Integer.MIN_VALUE + 10,
                    // Last modified
                    "LastModified", System.currentTimeMillis(),
                    // Running chapters
                    "RunningChapters", "chapter_id", "RunningChapters",
                    "DownloadTask",
                    "persisted", 1,
                    "status", 200, // Less than, i.e. active
                    "control", 2,
                    "manga_id", id, // The current manga
                    "manga_id", id
            );

            database.execSQL(meanings);
        }
        cursor.close();

        // Fix invalid manga control
        query = String.format(
                "UPDATE %s SET %s = %s WHERE %s IS NULL OR %s = ''",
                "MangaDownloadInfo",
                "InfoControl",
                13,
                "RunningChapters",
                "RunningChapters"
        );
        database.execSQL(query);
    }

    @Override
    public List<MangaDownloadInfo> getAllMangaDownloadInfos() throws SQLException {
        // Repair rows with a missing LastModified first
        repairMangaDownloadInfos();

        List<MangaDownloadInfo> downloadInfos =
                dbHelper
                        .getDao(MangaDownloadInfo.class)
                        .queryBuilder()
                        .query();
        if (downloadInfos != null && !downloadInfos.isEmpty()) {
            // Rows are sorted in memory by DownloadProgressComparator, and an empty result is
            // returned unsorted.
            Collections.sort(downloadInfos, DownloadProgressComparator.INSTANCE);
        }
        return downloadInfos;
    }

    @Override
    public MangaDownloadInfo getMangaDownloadInfo(int mangaId) throws SQLException {
        repairMangaDownloadInfos();

        // Returns the first row with this manga_id, or null when there is none.
        List<MangaDownloadInfo> downloadInfos =
                dbHelper
                        .getDao(MangaDownloadInfo.class)
                        .queryBuilder()
                        .where()
                        .eq("manga_id", mangaId)
                        .query();
        if (downloadInfos != null && !downloadInfos.isEmpty()) {
            return downloadInfos.get(0);
        } else {
            return null;
        }
    }

    @Override
    public void saveMangaDownloadInfo(MangaDownloadInfo info) {
        // Inserts the info row or updates it in place, using ORMLite's createOrUpdate from the
        // superclass.
        createOrUpdate(info);
    }

    /**
     * Create a new manga info if not found
     */
    @Override
    public MangaDownloadInfo updateMangaDownloadInfo(
            Manga manga,
            List<Integer> downloadChapterIds,
            boolean autoDownload
    ) throws SQLException {
        // A null manga returns null without reading or writing anything.
        if (manga == null) {
            return null;
        }
        MangaDownloadInfo info = getMangaDownloadInfo(manga.getId());
        String downloadedChaptersString = "";

        if (info == null) {
            MangaSource source = manga.getSource();
            // A new info row uses source id 71 and the name "Sample Reader" when the manga has no
            // source.
            info = new MangaDownloadInfo(
                    manga.getId(),
                    manga.getName(),
                    source != null ? source.getId() : 71,
                    source != null ? source.getSourceName() : "Sample Reader"
            );
        } else {
            downloadedChaptersString = info.runningChapters;
            // An info row at control 13 is reopened by clearing its done chapters and setting
            // control to 31; its running chapters are kept.
            if (info.control == 13) {
                // Reset to allow download
                info.doneChapters = "";
                info.control = 31;
            }
        }

        if (downloadedChaptersString != null &&
                !"".equals(downloadedChaptersString)) {
            // Skip those in current downloading list
            for (String doneChapterId : downloadedChaptersString.split(",")) {
                // Integer.valueOf makes chapterId a boxed Integer, so remove(Object) deletes that
                // value; an int would select remove(int) and delete by index. downloadChapterIds
                // is changed in place, so it must be modifiable, and a non-numeric segment throws
                // NumberFormatException. For example, running "3,4" and requested [4, 5] leave
                // [5].
                Integer chapterId = Integer.valueOf(doneChapterId);
                if (downloadChapterIds.contains(chapterId)) {
                    downloadChapterIds.remove(chapterId);
                }
            }
        }

        // The running list is kept and the remaining new ids are appended to it; with autoDownload
        // each is also added to the auto-download list.
        info.runningChapters = downloadedChaptersString;
        // Append new chapters
        for (int newId : downloadChapterIds) {
            info.addRunningChapters(newId);
            if (autoDownload) {
                info.addAutoDownloadChapters(newId);
            }
        }

        // Setting lastModified keeps the repair pass from rebuilding this row later.
        info.lastModified = System.currentTimeMillis();

        createOrUpdate(info);
        return info;
    }

    @Override
    public void clearAutoDownloadChapters(int mangaId) {
        // Any failure, including a database error, is swallowed, and nothing is logged.
        try {
            MangaDownloadInfo info = getMangaDownloadInfo(mangaId);
            if (info != null) {
                info.autoDownloadChapters = "";
                createOrUpdate(info);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void removeChapters(int mangaId, List<Integer> chapterIds) {
        // Each listed chapter is removed from the info's chapter lists, and the row is saved once
        // at the end; failures are swallowed.
        try {
            MangaDownloadInfo info = getMangaDownloadInfo(mangaId);
            if (info != null) {
                for (int id : chapterIds) {
                    info.removeChapter(id);
                }
                createOrUpdate(info);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void markChaptersDeleted(int mangaId, List<Integer> chapterIds) {
        try {
            // After marking the chapters deleted, the info is closed with control 13 if no running
            // chapter remains. Failures are logged with the manga id and chapter ids rather than
            // thrown.
            MangaDownloadInfo info = getMangaDownloadInfo(mangaId);
            if (info != null) {
                info.markAsDeletedDownloadChapters(chapterIds);
                // Set completed
                if (info.isDoneDownload()) {
                    info.resetInfoAndGetNumberOfFailChapters();
                    info.control = 13;
                }
                createOrUpdate(info);
            }
        } catch (Exception e) {
            serviceLogger.warn("markAsDeletedDownloadChapters failed %s %s", mangaId, chapterIds);
        }
    }

    /**
     * @return true if a persisted task of the chapter finished with status 200 and the chapter's
     * local row has read = 1, false otherwise.
     */
    @Override
    public boolean isChapterDownloaded(int chapterId) {
        String query = String.format(
                " SELECT * " +
                        " FROM %s d, %s c " +
                        " WHERE d.%s = c.%s AND d.%s = %s AND c.%s = %s AND d.%s = %s AND d.%s = " +
                        "%s ",
                "DownloadTask", "MangaChapterLocal",
                "chapter_id", "_id",
                "chapter_id", chapterId,
                "read", 1,
                "persisted", 1,
                "status", 200
        );
        // Any matching row is enough, and the cursor is closed in finally after getCount has run
        // the query.
        Cursor cursor = database.rawQuery(query, null);
        try {
            if (cursor != null && !cursor.isClosed()) {
                return cursor.getCount() > 0;
            }
            return false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    //*************************************************************************************************
    // Download engine db methods
    //*************************************************************************************************

    @Override
    public List<MangaDownloadInfo> getMangaDownloadInfoBatch(long offset) throws Exception {
        // Reads at most 10 info rows in the query's natural order and sorts them by
        // DownloadNameComparator. No repair pass runs here.
        List<MangaDownloadInfo> downloadInfos = dbHelper.getDao(MangaDownloadInfo.class)
                .queryBuilder()
                .limit(10L)
                .query();
        if (downloadInfos != null && !downloadInfos.isEmpty()) {
            Collections.sort(downloadInfos, DownloadNameComparator.INSTANCE);
        }

        return downloadInfos;
    }

    /* Return up to 30 tasks that have been persisted */
    @Override
    public List<DownloadTask> getPersistedTasks(long offset) throws Exception {
        // Rows are mapped with readFromCursor only; requests and headers are not loaded onto the
        // tasks.
        String query = String.format(
                "SELECT * FROM %s WHERE %s = %s LIMIT %s",
                "DownloadTask",
                "persisted", 1,
                30L
        );

        Cursor cursor = database.rawQuery(query, null);

        try {
            List<DownloadTask> downloadTasks = new ArrayList<>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DownloadTask task = new DownloadTask().readFromCursor(cursor);
                downloadTasks.add(task);
                cursor.moveToNext();
            }
            return downloadTasks;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}
