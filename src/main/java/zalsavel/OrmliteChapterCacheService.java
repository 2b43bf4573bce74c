/*
 * Chapter storage over two SQLite tables: MangaChapter holds the chapters of each manga, and
 * MangaChapterLocal holds a read flag per chapter, keyed by the same _id. A single lazily created
 * instance gets its fields injected at construction and then uses the inherited database, dbHelper
 * and logger. Most methods format SQL with String.format in Locale.US, run it through rawQuery,
 * copy the rows out and close the cursor in a finally block. setFlag and updateProgress are the
 * methods that write rows into MangaChapterLocal.
 */
package zalsavel;

import android.database.Cursor;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.j256.ormlite.dao.Dao;
import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class OrmliteChapterCacheService extends OrmliteCacheServiceImpl implements MangaDao {
    /**
     * Shared instance returned by getChapterCache; it stays null until the first call.
     */
    private static OrmliteChapterCacheService instance2;
    private static final String TAG = MangaDao.class.getSimpleName();

    /**
     * The field injection dereferences AppComponentHolder2.instance, so that holder must be set
     * before the first getChapterCache call.
     */
    private OrmliteChapterCacheService() {
        AppComponentHolder2.instance.appInjector.inject(this);
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized OrmliteChapterCacheService getChapterCache() {
        if (instance2 == null) {
            instance2 = new OrmliteChapterCacheService();
        }
        return instance2;
    }

    /**
     * Groups, by manga, the ids of chapters that are not cached yet. For a manga without cached
     * chapters, takes the chapters updated within the last {@code interval} seconds.
     *
     * @param mangas       manga to find chapters.
     */
    @Override
    public final SparseArray<List<Integer>> groupChaptersByManga(Collection<Manga> mangas, long interval) throws Exception {
        // Null or empty input returns null rather than an empty array, so callers must check the
        // result for null.
        if (mangas == null || mangas.isEmpty()) return null;
        SparseArray<List<Integer>> result = new SparseArray<>();
        try {
            Dao<MangaChapter, Integer> daoChapter = dbHelper.getDao(MangaChapter.class);
            // All the per-manga queries run in one transaction, which is marked successful only
            // after the whole loop finishes; an exception from any query ends the transaction
            // without that mark.
            database.beginTransaction();
            try {
                for (Manga manga : mangas) {
                    Collection<MangaChapter> mangaChapters = manga.getChapters();
                    // A manga with no chapters gets no entry in the result at all.
                    if (mangaChapters == null || mangaChapters.isEmpty()) continue;
                    List<Integer> ids = new ArrayList<>();
                    List<MangaChapter> chapters = manga.getChapters();
                    // The chapters already stored for this manga, found by manga_id; their ids
                    // decide which of the incoming chapters count as new.
                    List<MangaChapter> cached = daoChapter.queryForEq("manga_id", manga.getId());

                    // When nothing is stored yet, only recently updated chapters are taken, and
                    // the manga still gets an entry even if its list is empty. With interval <= 0
                    // that list always stays empty.
                    if (cached == null || cached.size() == 0) {
                        if (chapters != null && interval > 0) {
                            // Times are compared in seconds. For example, with now = 10000,
                            // interval = 60 and lastUpdated = 9900, the check gives 10000 - 9900 -
                            // 30 = 70, which is over 60, so the chapter is skipped. With
                            // lastUpdated = 9950 it gives 20, so the chapter is added.
                            for (MangaChapter chapter : chapters) {

                            /* allow 30 extra seconds */
                                if (System.currentTimeMillis() / 1000 - chapter.getLastUpdated() - 30 <= interval)
                                    ids.add(chapter.getId());
                            }
                        }
                        result.put(manga.getId(), ids);
                    } else {
                        // SparseBooleanArray.get returns false for a key that is absent, so every
                        // incoming chapter whose id was not stored counts as new.
                        SparseBooleanArray cacheStorage = new SparseBooleanArray();
                        for (MangaChapter chapter : cached) {
                            cacheStorage.put(chapter.getId(), true);
                        }

                        for (MangaChapter chapter : chapters) {
                            if (!cacheStorage.get(chapter.getId())) {
                                ids.add(chapter.getId());
                            }
                        }

                        // Unlike the branch for an empty cache, a manga whose chapters are all
                        // stored already is left out of the result.
                        if (!ids.isEmpty()) result.put(manga.getId(), ids);
                    }
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (SQLException ex) {
            logger.error(ex, ex.getMessage());
            throw ex;
        } catch (Exception e) {
            logger.error(e, e.getMessage());
            throw e;
        }
        return result;
    }

    @Override
    public final Map<String, MangaChapter> getChaptersByIds(Collection<String> oids) {
        // Returns chapters keyed by oid, with the read column taken from MangaChapterLocal through
        // a LEFT JOIN, so chapters without a local row are still returned.
        Cursor cursor = null;
        Map<String, MangaChapter> result = new HashMap<>();

        if (oids == null || oids.isEmpty()) return result;

        StringBuilder idStringBuilder = new StringBuilder();
        // Each non-null oid is quoted and any single quotes in it are doubled. For the oids a and
        // b'c, the list becomes 'a','b''c' once the trailing comma is cut off.
        for (String oid : oids) {
            if (oid != null)
                idStringBuilder.append("'").append(oid.replace("'", "''")).append("',");
        }
        String stringQuery = "";

        // If every oid was null the list stays empty, and the query ends with c.oid in ().
        if (idStringBuilder.length() > 1) {
            stringQuery = idStringBuilder.toString();
            stringQuery = stringQuery.substring(0, stringQuery.length() - 1);
        }

        try {
            String query = String.format(Locale.US, "SELECT c.%s, c.%s, c.%s, c.%s, c.%s, l.%s FROM %s c LEFT JOIN %s l ON c.%s = l.%s WHERE c.%s in (%s)", "_id", "title", "chapter_order", "num_pages", "oid", "read", "MangaChapter", "MangaChapterLocal", "_id", "_id", "oid", stringQuery);
            cursor = database.rawQuery(query, null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                MangaChapter chapter = new MangaChapter().fromCursor(cursor);
                // If two rows share an oid, the later row read replaces the earlier one in the
                // map.
                result.put(chapter.getOid(), chapter);
            }
        } finally {
            if (cursor != null) cursor.close();
        }

        return result;
    }

    @Override
    public final List<MangaChapter> getChapters(int mangaId) {
        // In this query c is MangaChapterLocal and l is MangaChapter, the reverse of the other
        // queries. Rows start from local entries with read = 1 and are filtered on the joined
        // chapter's manga_id.
        Cursor cursor = null;
        List<MangaChapter> result = new ArrayList<>();

        try {
            String query = String.format(Locale.US, "SELECT c.%s, l.%s, l.%s, l.%s, l.%s, c.%s FROM %s c LEFT JOIN %s l ON c.%s = l.%s WHERE l.%s = %s and c.%s = %s", "_id", "title", "chapter_order", "num_pages", "oid", "read", "MangaChapterLocal", "MangaChapter", "_id", "_id", "manga_id", mangaId, "read", 1);
            cursor = database.rawQuery(query, null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                MangaChapter chapter = new MangaChapter().fromCursor(cursor);
                result.add(chapter);
            }
        } finally {
            if (cursor != null) cursor.close();
        }

        return result;
    }

    @Override
    public final List<String> getChapterNames(int mangaId) {
        // Uses the same join as getChapters but collects only the oid of each read chapter of the
        // manga.
        Cursor cursor = null;
        List<String> result = new ArrayList<>();

        try {
            String query = String.format(Locale.US, "SELECT l.%s FROM %s c LEFT JOIN %s l ON c.%s = l.%s WHERE l.%s = %s and c.%s = %s", "oid", "MangaChapterLocal", "MangaChapter", "_id", "_id", "manga_id", mangaId, "read", 1);
            cursor = database.rawQuery(query, null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                String title = cursor.getString(cursor.getColumnIndex("oid"));
                result.add(title);
            }
        } finally {
            if (cursor != null) cursor.close();
        }

        return result;
    }

    @Override
    public final Cursor queryChapters(int mangaId, boolean ascending) {
        // The cursor is returned open, so the caller owns it and has to close it.
        String orderBy = ascending ? " ASC" : " DESC";
        // Returns every chapter of the manga with its read flag, ordered by chapter_order in the
        // chosen direction.
        String query = String.format(Locale.US, "SELECT c.%s, c.%s, c.%s, c.%s, c.%s, l.%s FROM %s c LEFT JOIN %s l ON c.%s = l.%s WHERE c.%s = %s ORDER BY c.%s %s", "_id", "title", "chapter_order", "num_pages", "oid", "read", "MangaChapter", "MangaChapterLocal", "_id", "_id", "manga_id", mangaId, "chapter_order", orderBy);
        return database.rawQuery(query, null);
    }

    @Override
    public final void deleteLocalChapters(int mangaId) {
        // Collects the _id of each local row tied to this manga (again c is MangaChapterLocal),
        // then removes all of them from MangaChapterLocal with a single delete.
        String query = String.format(Locale.US, "SELECT c.%s FROM %s c LEFT JOIN %s l ON c.%s = l.%s WHERE l.%s = %s", "_id", "MangaChapterLocal", "MangaChapter", "_id", "_id", "manga_id", mangaId);

        List<String> ids = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst())
                while (!cursor.isAfterLast()) {
                    ids.add(cursor.getString(cursor.getColumnIndex("_id")));
                    cursor.moveToNext();
                }
        } finally {
            if (cursor != null) cursor.close();
        }

        // No delete runs when the query matched no rows.
        if (!ids.isEmpty()) {
            StringBuilder idStringBuilder = new StringBuilder();
            for (String id : ids) {
                if (id != null)
                    idStringBuilder.append("'").append(id).append("',");
            }

            String deleteIds = "";

            if (idStringBuilder.length() > 1) {
                deleteIds = idStringBuilder.toString();
                deleteIds = deleteIds.substring(0, deleteIds.length() - 1);
            }

            String whereClause = "_id in (" + deleteIds + ")";
            database.delete("MangaChapterLocal", whereClause, null);
        }
    }


    @Override
    public final long countChapters(int mangaId) {
        Cursor cursor = null;
        long count = 0;

        // This is an inner join, so only chapters that have a local row with read = 1 are counted.
        String query = String.format(Locale.US, "SELECT COUNT(c.%s) FROM %s c, %s l WHERE c.%s = l.%s and c.%s = %s and l.%s = %s", "_id", "MangaChapter", "MangaChapterLocal", "_id", "_id", "manga_id", mangaId, "read", 1);

        try {
            cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) count = cursor.getLong(0);
        } finally {
            if (cursor != null) cursor.close();
        }

        return count;
    }

    @Override
    public final long getLastUpdated(int mangaId) {
        Cursor cursor = null;
        long count = 0;
        // Counts every chapter row of the manga, read or not, and returns that count; the result
        // is 0 if the query gives no row.
        String query = String.format(Locale.US, "SELECT COUNT(c.%s) FROM %s c WHERE c.%s = %s", "_id", "MangaChapter", "manga_id", mangaId);

        try {
            cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) count = cursor.getLong(0);
        } finally {
            if (cursor != null) cursor.close();
        }

        return count;
    }

    @Override
    public final int updateValue(int mangaId, String oid) {
        // Returns the _id of the chapter with this oid in this manga, or 0 when none matches.
        // Double quotes in the oid are doubled, and a null oid turns into the text null through
        // String.valueOf.
        int chapterId = 0;
        String[] fields = {"MangaChapter._id AS columnChapterId"};
        String where = "MangaChapter.oid = \"" + String.valueOf(oid).replace("\"", "\"\"") + "\" AND MangaChapter.manga_id = " + mangaId;
        Cursor cursor = null;

        try {
            cursor = database.query("MangaChapter", fields, where, null, null, null, null);
            if (cursor.moveToFirst()) {
                chapterId = cursor.getInt(cursor.getColumnIndex("columnChapterId"));
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }

        return chapterId;
    }

    @Override
    public final List<Integer> getIdsByTitles(Collection<String> titles) {
        // The given strings are matched against the oid column, and the _id of each matching
        // chapter is returned in cursor order. They are quoted and escaped the same way as in
        // getChaptersByIds.
        Cursor cursor = null;
        List<Integer> ids = new ArrayList<>();

        if (titles == null || titles.isEmpty()) return ids;

        StringBuilder titleBuilder = new StringBuilder();
        for (String title : titles) {
            if (title != null)
                titleBuilder.append("'").append(title.replace("'", "''")).append("',");
        }

        String stringQuery = "";

        if (titleBuilder.length() > 1) {
            stringQuery = titleBuilder.toString();
            stringQuery = stringQuery.substring(0, stringQuery.length() - 1);
        }

        String query = String.format(Locale.US, "SELECT c.%s FROM %s c WHERE c.%s in (%s)", "_id", "MangaChapter", "oid", stringQuery);

        try {
            cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    ids.add(cursor.getInt(cursor.getColumnIndex("_id")));
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }

        return ids;
    }

    @Override
    public final List<String> getTitlesByIds(Collection<Integer> ids) {
        Cursor cursor = null;
        List<String> titles = new ArrayList<>();

        if (ids == null || ids.isEmpty()) return titles;

        StringBuilder idsBuilder = new StringBuilder();
        // Null ids are skipped and the rest are written unquoted, so the ids 3 and 7 give the list
        // 3,7.
        for (Integer id : ids) {
            if (id != null)
                idsBuilder.append(id).append(",");
        }

        String stringQuery = "";

        if (idsBuilder.length() > 1) {
            stringQuery = idsBuilder.toString();
            stringQuery = stringQuery.substring(0, stringQuery.length() - 1);
        }

        String query = String.format(Locale.US, "SELECT c.%s FROM %s c WHERE c.%s in (%s)", "oid", "MangaChapter", "_id", stringQuery);

        try {
            cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String cTitle = cursor.getString(cursor.getColumnIndex("oid"));
                    titles.add(cTitle);
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }

        return titles;
    }

    @Override
    public final String getTitle(int chapterId) {
        // Returns the oid of the chapter with this _id, or null when no chapter has that id.
        String title = null;
        String[] fields = {"MangaChapter.oid AS columnChapterOid"};
        String where = "MangaChapter._id = " + chapterId;
        Cursor cursor = database.query("MangaChapter", fields, where, null, null, null, null);
        if (cursor.moveToFirst()) {
            title = cursor.getString(cursor.getColumnIndex("columnChapterOid"));
        }
        cursor.close();
        return title;
    }

    @Override
    public final void setFlag(Collection<Integer> ids, boolean flag) {
        StringBuilder builder = new StringBuilder();
        List<Integer> cStd = new ArrayList<>(ids);
        int dataSize = cStd.size();
        int processedElements = 0;
        // inserts in chunks of 500 rows
        while (processedElements < dataSize) {
            builder.delete(0, builder.length());
            // Rows go out in statements of at most 500 rows. For example, 1200 ids give the slices
            // 0-500, 500-1000 and 1000-1200, so three statements run; an empty collection runs
            // none.
            List<Integer> subData = cStd.subList(processedElements, processedElements + Math.min(500, dataSize - processedElements));
            for (int i = 0; i < subData.size(); i++) {
                builder.append("(").append(subData.get(i)).append(", ").append(flag ? 1 : 0).append(")");
                if (i < subData.size() - 1) builder.append(",");
            }
            // Adding a full 500 after the last, shorter slice only moves the counter past
            // dataSize, which ends the loop.
            processedElements += 500;
            String queryString = String.format("INSERT OR REPLACE INTO %s VALUES %s", "MangaChapterLocal", builder.toString());
            database.execSQL(queryString);
        }
    }

    @Override
    public final long count() {
        Cursor cursor = null;
        long count = 0;
        // Counts the local rows flagged read across all manga.
        String query = String.format(Locale.US, "SELECT COUNT(*) FROM %s WHERE %s = %s", "MangaChapterLocal", "read", 1);

        try {
            cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                count = cursor.getLong(0);
            }
        } finally {
            if (cursor != null) cursor.close();
        }

        return count;
    }

    @Override
    public final void updateProgress(int lastSyncAmount, int thReadLater) {
        // Picks up to thReadLater distinct manga at random. For each one it inserts between 1 and
        // lastSyncAmount random chapters that have no local row yet, each flagged 1.
        Cursor cursor = null;
        int mangaId;
        String queryString = String.format(Locale.US, "SELECT distinct %s FROM %s ORDER BY RANDOM() LIMIT %s", "manga_id", "MangaChapter", thReadLater);

        try {
            cursor = database.rawQuery(queryString, null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                mangaId = cursor.getInt(0);

                // NOT EXISTS keeps chapters that already have a local row from being inserted
                // twice. nextInt(lastSyncAmount) + 1 gives a LIMIT from 1 to lastSyncAmount, for
                // example 1 to 5 when lastSyncAmount is 5. A lastSyncAmount of 0 or less makes
                // nextInt throw IllegalArgumentException.
                String subQuery = String.format(Locale.US, "INSERT INTO %s SELECT c.%s as %s, 1 FROM %s c WHERE NOT EXISTS ( SELECT * FROM %s l WHERE c.%s = l.%s ) AND c.%s = %s ORDER BY RANDOM() LIMIT %s", "MangaChapterLocal", "_id", "_id", "MangaChapter", "MangaChapterLocal", "_id", "_id", "manga_id", mangaId, new Random().nextInt(lastSyncAmount) + 1);

                database.execSQL(subQuery);
            }
        } finally {
            if (cursor != null) cursor.close();
        }
    }

}
