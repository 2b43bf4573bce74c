/*
 * Serves two read-only queries against the manga SQLite tables through one lazily created shared
 * instance. loadDownloadInfo joins each Manga with its update, download and recent-reading rows
 * for a set of ids, and copies those columns onto the matching MangaEntry objects in place.
 * queryRandomMangaIds picks random ids from one source. Both queries use the database handle
 * opened in the constructor from the inherited dbHelper.
 */
package zalsavel;

import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DownloadCacheServiceImpl2 extends OrmliteCacheServiceImpl implements MangaQueryService {

    private Logger logger4 = Logger.createLogger().tag("DownloadCacheService").reset();
    private static DownloadCacheServiceImpl2 instance;

    private DownloadCacheServiceImpl2() {
        // The inherited dbHelper must already be set when this runs, because the handle is taken
        // once here and reused by every later query.
        this.database = this.dbHelper.getWritableDatabase();
    }

    /**
     * Lazy singleton; synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized DownloadCacheServiceImpl2 getQueryCache() {
        if (instance == null) {
            instance = new DownloadCacheServiceImpl2();
        }
        return instance;
    }

    @Override
    public final List<MangaEntry> loadDownloadInfo(List<MangaEntry> mangaEntries, List<Integer> mangaIds) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        String[] columns = new String[]{"Manga._id AS columnMangaId", "Manga.totalChapters AS columnTotalChapter", "MangaDownloadInfo.total_chapters AS columnTotalChapterDownload", "RecentManga.chap_id AS columnRecentChapterId", "RecentManga.chap_name AS columnRecentChapterName", "RecentManga.read_time AS columnRecentChapterTime", "RecentManga.current_page AS columnRecentChapterPage", "MangaUpdate.cids AS columnNewChapter"};
        // The LEFT JOINs keep a Manga row even when it has no update, download or recent row;
        // those columns then come back null.
        queryBuilder.setTables("Manga LEFT JOIN MangaUpdate ON MangaUpdate._id = Manga._id LEFT JOIN MangaDownloadInfo ON MangaDownloadInfo.manga_id = Manga._id LEFT JOIN RecentManga ON RecentManga._id = Manga._id");
        // Builds an OR chain of ids: for example, [3, 7] gives Manga._id = 3 OR Manga._id = 7. An
        // empty list fails on get(0).
        String selection = "Manga._id = " + mangaIds.get(0);
        for (int i = 1; i < mangaIds.size(); i++) {
            selection = selection + " OR Manga._id = " + mangaIds.get(i);
        }
        Cursor query = queryBuilder.query(this.database, columns, selection, null, null, null, null);

        if (query.moveToFirst()) {
            while (true) {
                int id = query.getInt(query.getColumnIndex("columnMangaId"));
                MangaEntry mangaEntry = null;
                // Does a linear search for the entry whose manga id equals the row id. Rows with
                // no matching entry are skipped, and entries with no row stay unchanged.
                Iterator it = mangaEntries.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    MangaEntry next = (MangaEntry) it.next();
                    if (next.manga.getId() == id) {
                        mangaEntry = next;
                        break;
                    }
                }
                if (mangaEntry != null) {
                    mangaEntry.currentPage = query.getInt(query.getColumnIndex("columnTotalChapterDownload"));
                    mangaEntry.lastReadTime = query.getInt(query.getColumnIndex("columnRecentChapterTime"));
                    mangaEntry.status = query.getInt(query.getColumnIndex("columnRecentChapterId"));
                    mangaEntry.title = query.getString(query.getColumnIndex("columnRecentChapterName"));
                    mangaEntry.progress = query.getInt(query.getColumnIndex("columnRecentChapterPage"));
                    mangaEntry.pageCount = query.getInt(query.getColumnIndex("columnTotalChapter"));
                    String string = query.getString(query.getColumnIndex("columnNewChapter"));
                    // Counts the comma-separated chapter ids for position: for example, "12,15,20"
                    // gives 3. A null or empty column gives 0.
                    if (string == null || string.length() == 0) {
                        mangaEntry.position = 0;
                    } else {
                        mangaEntry.position = string.split(",").length;
                    }
                }
                if (!query.moveToNext()) {
                    break;
                }

            }
        }
        query.close();
        return mangaEntries;
    }

    @Override
    public final List<Integer> queryRandomMangaIds(int maxIds, int mangaSource) {
        // With maxIds 5 and mangaSource 2 this yields SELECT _id FROM Manga WHERE source_id = 2
        // ORDER BY RANDOM() LIMIT 5; a source with fewer rows returns fewer ids.
        String format = String.format("SELECT %s FROM %s WHERE %s = %s ORDER BY RANDOM() LIMIT %s", "_id", "Manga", "source_id", mangaSource, maxIds);
        Cursor rawQuery = this.database.rawQuery(format, null);
        List<Integer> arrayList;
        try {
            arrayList = new ArrayList();
            rawQuery.moveToFirst();
            // An empty result puts the cursor after the last row at once, so the method returns an
            // empty list.
            while (!rawQuery.isAfterLast()) {
                arrayList.add(rawQuery.getInt(rawQuery.getColumnIndex("_id")));
                rawQuery.moveToNext();
            }
        } finally {
            // The cursor is closed even if reading throws.
            if (rawQuery != null && !rawQuery.isClosed()) {
                rawQuery.close();
            }
        }
        return arrayList;
    }
}
