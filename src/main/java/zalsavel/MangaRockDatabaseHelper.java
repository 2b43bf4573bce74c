/*
 * Creates, migrates and checks the SQLite schema of mangarock.db through ORMLite, using one shared
 * helper per process that getInstance hands out. onCreate builds every model table from its class,
 * and for the oldest stored versions dropAllTables followed by onCreate rebuilds the schema.
 * onUpgrade first switches on the stored version for versions 1 to 7. It then runs a chain of
 * cumulative oldVersion < N blocks, each raising the schema one step toward version 21 with raw
 * SQL or table creation, and the last step also moves sync settings out of an old preferences
 * file. All table work goes through the inherited connectionSource rather than the source
 * parameter passed in.
 */
package zalsavel;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalsavel.mangarock.android.common.lib.model.Author;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaCategory;
import com.zalsavel.mangarock.android.common.lib.model.MangaCategoryMap;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.lib.model.MangaChapterLocal;
import com.zalsavel.mangarock.android.common.lib.model.MangaCollection;
import com.zalsavel.mangarock.android.common.lib.model.MangaSettings;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.MangaUpdateInfo;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;
import com.zalsavel.mangarock.android.common.lib.model.SourceHeader;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.lib.downloads.Request;
import com.zalsavel.mangarock.android.lib.downloads.TaskPoolEntry;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;
import com.zalsavel.mangarock.android.lib.model.RequestHeader;

import java.sql.SQLException;
import java.util.Locale;

public class MangaRockDatabaseHelper extends DatabaseHelper {
    /**
     * Single shared helper, set on the first getInstance call and never cleared anywhere in this
     * class.
     */
    private static MangaRockDatabaseHelper instance;
    /**
     * Static logger tagged OrmLiteSqlHelper, shared by the whole class and used for diagnostics
     * during construction and in every schema step.
     */
    private static Logger logger = Logger.createLogger().tag("OrmLiteSqlHelper").reset();
    /**
     * Counts constructor runs and only ever grows, so a value above zero when the constructor
     * starts means a helper was built before.
     */
    private static int instanceCount = 0;

    private MangaRockDatabaseHelper(Context context) {
        // Opens mangarock.db at schema version 21, which is the target of the last oldVersion < 21
        // step in onUpgrade; raising this number needs a new step appended there.
        super(context, "mangarock.db", null, 21);
        logger.warn("New MROrmLiteSqliteOpenHelper: " + instanceCount);
        // Only logs: a second helper is still built and counted, so a count of 1 on entry logs the
        // warning and leaves the count at 2.
        if (instanceCount > 0) logger.wtf("MORE THAN ONE INSTANCE OF SQLITEOPENHELPER!!!!!!!!!!!!!!!!");
        ++instanceCount;
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and build two helpers. Only
     * the first caller's context reaches the constructor; contexts passed on later calls are
     * ignored.
     */
    public static synchronized MangaRockDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MangaRockDatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource source) {
        try {
            logger.debug(MangaRockDatabaseHelper.class.getName() + " onCreate");
            //Main Data
            TableUtils.createTable(connectionSource, Manga.class);
            TableUtils.createTable(connectionSource, MangaSource.class);
            TableUtils.createTable(connectionSource, MangaCategory.class);
            TableUtils.createTable(connectionSource, Author.class);
            TableUtils.createTable(connectionSource, MangaCollection.class);
            TableUtils.createTable(connectionSource, SourceCategoryMap.class);
            TableUtils.createTable(connectionSource, MangaChapter.class);
            TableUtils.createTable(connectionSource, Favorite.class);
            TableUtils.createTable(connectionSource, RecentManga.class);
            TableUtils.createTable(connectionSource, MangaUpdateInfo.class);
            TableUtils.createTable(connectionSource, Genre.class);
            TableUtils.createTable(connectionSource, com.zalsavel.mangarock.android.common.lib.model.Character.class);
            //downloader
            TableUtils.createTable(connectionSource, DownloadTask.class);
            TableUtils.createTable(connectionSource, Request.class);
            TableUtils.createTable(connectionSource, RequestHeader.class);
            TableUtils.createTable(connectionSource, SourceHeader.class);
            // The only table created with an existence check, so onCreate can run while
            // MangaDownloadInfo survives from an older schema, as on the version 1 to 3 upgrade
            // path.
            TableUtils.createTableIfNotExists(connectionSource, MangaDownloadInfo.class);
            TableUtils.createTable(connectionSource, TaskPoolEntry.class);
            //reader data
            TableUtils.createTable(connectionSource, MangaSettings.class);
            TableUtils.createTable(connectionSource, MangaChapterLocal.class);
        } catch (SQLException e) {
            logger.debug(MangaRockDatabaseHelper.class.getName() + "Can't create database" + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Drops the main data, downloader and reader tables, passing true so ORMLite ignores errors
     * such as a table that does not exist. MangaDownloadInfo is not dropped here, which lets each
     * upgrade case decide whether downloaded info survives.
     */
    private void dropAllTables(){
        try {
            //Main Data
            TableUtils.dropTable(connectionSource, Manga.class, true);
            TableUtils.dropTable(connectionSource, MangaSource.class, true);
            TableUtils.dropTable(connectionSource, MangaCategory.class, true);
            TableUtils.dropTable(connectionSource, Author.class, true);
            TableUtils.dropTable(connectionSource, MangaCollection.class, true);
            TableUtils.dropTable(connectionSource, SourceCategoryMap.class, true);
            TableUtils.dropTable(connectionSource, MangaChapter.class, true);
            TableUtils.dropTable(connectionSource, Favorite.class, true);
            TableUtils.dropTable(connectionSource, RecentManga.class, true);
            TableUtils.dropTable(connectionSource, MangaUpdateInfo.class, true);
            //downloader
            TableUtils.dropTable(connectionSource, DownloadTask.class, true);
            TableUtils.dropTable(connectionSource, Request.class, true);
            TableUtils.dropTable(connectionSource, RequestHeader.class, true);
            TableUtils.dropTable(connectionSource, SourceHeader.class, true);
            //reader data
            TableUtils.dropTable(connectionSource, MangaSettings.class, true);
            TableUtils.dropTable(connectionSource, MangaChapterLocal.class, true);
        } catch (SQLException e) {
            logger.debug(MangaRockDatabaseHelper.class.getName() + "Can't drop database" + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource source, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            // Cases 1 to 4 rebuild everything and return. Cases 5, 6 and 7 fall through on purpose,
            // so a version 5 database gets all three steps. Version 8 reaches default. Every
            // later version then still runs the oldVersion < N blocks below.
            switch (oldVersion) {
                case 1:
                case 2:
                case 3:
                    //warning! destroy all cached data except downloaded info
                    dropAllTables();
                    try {
                        // MangaCategoryMap is dropped here and is not among the tables onCreate
                        // creates, so it no longer exists after this path.
                        TableUtils.dropTable(connectionSource, MangaCategoryMap.class, true);
                    } catch (SQLException e) {
                        logger.debug(MangaRockDatabaseHelper.class.getName() + "Can't drop database" + e.getMessage());
                        throw new RuntimeException(e);
                    }
                    // onCreate then recreates the tables that were dropped. MangaDownloadInfo is
                    // kept (onCreate creates it only if it does not exist) and gets the columns
                    // that the version 9, 15 and 18 steps below add, since this case returns.
                    onCreate(db, connectionSource);
                    // These columns use the same names and types as the later download info steps
                    // add them with. A duplicate ADD fails in SQLite, so they must not run again
                    // through those steps.
                    db.execSQL("ALTER TABLE MangaDownloadInfo ADD last_read INT DEFAULT 0");
                    db.execSQL("ALTER TABLE MangaDownloadInfo ADD LastModified SMALLINT DEFAULT 0");
                    db.execSQL("ALTER TABLE MangaDownloadInfo ADD RunningChapters TEXT");
                    db.execSQL("ALTER TABLE MangaDownloadInfo ADD DoneChapters TEXT");
                    db.execSQL("ALTER TABLE MangaDownloadInfo ADD AutoDownloadedChapters TEXT");
                    db.execSQL("ALTER TABLE MangaDownloadInfo ADD FailChapters TEXT");
                    db.execSQL("ALTER TABLE MangaDownloadInfo ADD InfoControl INT DEFAULT 0");
                    db.execSQL("ALTER TABLE MangaDownloadInfo ADD Priority INT");
                    db.execSQL("ALTER TABLE MangaDownloadInfo ADD Settings TEXT");
                    db.execSQL("ALTER TABLE MangaDownloadInfo ADD source_id INTEGER");
                    db.execSQL("ALTER TABLE MangaDownloadInfo ADD source_name TEXT");
                    // Returning here skips every oldVersion < N block, including their Manga,
                    // Favorites, Request and DownloadTask changes; those tables come straight from
                    // onCreate instead.
                    return;
                // Version 4 also drops MangaDownloadInfo, so unlike versions 1 to 3 nothing
                // survives. onCreate rebuilds every table, including the one it otherwise creates
                // only when absent, and the method returns before the later steps.
                case 4:
                    dropAllTables();
                    try {
                        TableUtils.dropTable(connectionSource, MangaDownloadInfo.class, true);
                    } catch (SQLException e) {
                        logger.debug(MangaRockDatabaseHelper.class.getName() + "Can't drop database" + e.getMessage());
                        throw new RuntimeException(e);
                    }
                    onCreate(db, connectionSource);
                    return;
                case 5:
                    try {
                        // Adds the task pool table that a version 5 schema lacks; onCreate already
                        // creates it for new databases.
                        TableUtils.createTable(connectionSource, TaskPoolEntry.class);
                    } catch (SQLException e) {
                        logger.debug(MangaRockDatabaseHelper.class.getName() + "Can't creare table" + e.getMessage());
                        throw new RuntimeException(e);
                    }
                case 6:
                    // Adds the completion flag to MangaSource that version 5 and 6 schemas lack;
                    // existing rows hold NULL since no default is given.
                    db.execSQL("ALTER TABLE MangaSource ADD is_complete SMALLINT");
                case 7:
                    // Rebuilds the request header table: its old rows are discarded and the table
                    // is recreated from the current RequestHeader class.
                    db.execSQL("DROP TABLE request_headers");
                    try {
                        TableUtils.createTable(connectionSource, RequestHeader.class);
                    } catch (SQLException e) {
                        logger.debug(MangaRockDatabaseHelper.class.getName() + "Can't creare table" + e.getMessage());
                        throw new RuntimeException(e);
                    }
                // Any stored version with no case above, such as 12, lands here and relies only on
                // the step blocks below.
                default:
                    break;
            }
            if (oldVersion < 9) {
                // Adds removal, recommendation, error page and last-selected columns, plus a
                // last-read time on favorites and download info; existing rows take the given
                // defaults, or NULL for the hash list.
                db.execSQL("ALTER TABLE Manga ADD removed SMALLINT DEFAULT 0");
                db.execSQL("ALTER TABLE MangaSource ADD recommended SMALLINT DEFAULT 0");
                db.execSQL("ALTER TABLE MangaSource ADD error_page_hashes TEXT");
                db.execSQL("ALTER TABLE MangaSource ADD last_selected INT DEFAULT 0");
                db.execSQL("ALTER TABLE Favorites ADD last_read INT DEFAULT 0");
                db.execSQL("ALTER TABLE MangaDownloadInfo ADD last_read INT DEFAULT 0");
            }
            if (oldVersion < 10) {
                // Adds an HTML URL column to requests; existing rows hold NULL.
                db.execSQL("ALTER TABLE Request ADD html_url TEXT");
            }
            if (oldVersion < 11) {
                db.execSQL("ALTER TABLE Favorites ADD new_chapters BLOB");
            }
            if (oldVersion < 12) {
                // Only the two createTable calls throw the checked SQLException caught below. The
                // ALTER statements fail with Android's unchecked SQLException, which passes this
                // catch and reaches the caller.
                try {
                    TableUtils.createTable(connectionSource, Genre.class);
                    TableUtils.createTable(connectionSource, com.zalsavel.mangarock.android.common.lib.model.Character.class);
                    //Manga Table
                    db.execSQL("ALTER TABLE Manga ADD oid TEXT");
                    db.execSQL("ALTER TABLE Manga ADD genres TEXT");
                    db.execSQL("ALTER TABLE Manga ADD extra TEXT");
                    db.execSQL("ALTER TABLE Manga ADD cover TEXT");
                    db.execSQL("ALTER TABLE Manga ADD characters TEXT");
                    db.execSQL("ALTER TABLE Manga ADD authors TEXT");
                    db.execSQL("ALTER TABLE Manga ADD artworks TEXT");
                    db.execSQL("ALTER TABLE Manga ADD mrs_series TEXT");
                    db.execSQL("ALTER TABLE Manga ADD alias TEXT");

                    //MangaUpdateInfo
                    db.execSQL("ALTER TABLE MangaUpdate ADD oid TEXT");
                    //MangaSource
                    db.execSQL("ALTER TABLE MangaSource ADD oid TEXT");
                    db.execSQL("ALTER TABLE MangaSource ADD extra TEXT");
                    db.execSQL("ALTER TABLE MangaSource ADD logo TEXT");
                    db.execSQL("ALTER TABLE MangaSource ADD rate SMALLINT");
                    //MangaChapter
                    db.execSQL("ALTER TABLE MangaChapter ADD oid TEXT");
                    //Favorites
                    db.execSQL("ALTER TABLE Favorites ADD manga_oid TEXT");
                    db.execSQL("ALTER TABLE Favorites ADD manga_aliases TEXT");
                    //RecentManga
                    db.execSQL("ALTER TABLE RecentManga ADD manga_oid TEXT");
                    db.execSQL("ALTER TABLE RecentManga ADD manga_aliases TEXT");
                } catch (SQLException e) {
                    logger.debug(MangaRockDatabaseHelper.class.getName() + "Can't create database" + e.getMessage());
                    throw new RuntimeException(e);
                }
            }
            if (oldVersion < 13) {
                // Adds priority, request count, state and retry columns to download tasks;
                // existing rows hold NULL in all four.
                db.execSQL("ALTER TABLE DownloadTask ADD new_priority SMALLINT");
                db.execSQL("ALTER TABLE DownloadTask ADD total_requests SMALLINT");
                db.execSQL("ALTER TABLE DownloadTask ADD state SMALLINT");
                db.execSQL("ALTER TABLE DownloadTask ADD retry_time INT");
            }
            if (oldVersion < 14) {
                try {
                    // Adds the per-manga reader settings table.
                    TableUtils.createTable(connectionSource, MangaSettings.class);
                } catch (SQLException e) {
                    logger.debug(MangaRockDatabaseHelper.class.getName() + "Can't create database" + e.getMessage());
                    throw new RuntimeException(e);
                }
            }
            if (oldVersion < 15) {
                // Adds the download progress columns that the version 1 to 3 path adds directly.
                // InfoControl and LastModified start at 0; the other columns start at NULL.
                db.execSQL(String.format("ALTER TABLE %s ADD %s %s", "MangaDownloadInfo", "LastModified", "SMALLINT DEFAULT 0"));
                db.execSQL(String.format("ALTER TABLE %s ADD %s %s", "MangaDownloadInfo", "RunningChapters", "TEXT"));
                db.execSQL(String.format("ALTER TABLE %s ADD %s %s", "MangaDownloadInfo", "DoneChapters", "TEXT"));
                db.execSQL(String.format("ALTER TABLE %s ADD %s %s", "MangaDownloadInfo", "AutoDownloadedChapters", "TEXT"));
                db.execSQL(String.format("ALTER TABLE %s ADD %s %s", "MangaDownloadInfo", "FailChapters", "TEXT"));
                db.execSQL(String.format("ALTER TABLE %s ADD %s %s", "MangaDownloadInfo", "InfoControl", "INT DEFAULT 0"));
                db.execSQL(String.format("ALTER TABLE %s ADD %s %s", "MangaDownloadInfo", "Priority", "INT"));
                db.execSQL(String.format("ALTER TABLE %s ADD %s %s", "MangaDownloadInfo", "Settings", "TEXT"));
                // Then deletes download info rows whose manga has no persisted download task.
                // Example: a manga_id whose tasks all have persisted = 0 loses its info row, while
                // one with any persisted = 1 task keeps it.
                db.execSQL(String.format(" DELETE FROM %s WHERE %s NOT IN  (SELECT t.%s FROM %s t WHERE t.%s = %s) ", "MangaDownloadInfo",
                        "manga_id",
                        "manga_id",
                        "DownloadTask",
                        "persisted",
                        1)
                );
            }
            if (oldVersion < 16) {
                // Adds the auto-delete date column, then folds deleted state 2 into 1, so a task
                // that had deleted = 2 now reads deleted = 1 and the value 2 no longer appears.
                db.execSQL(String.format("ALTER TABLE %s ADD %s %s", "DownloadTask", "markedAutoDeleteDate", "INTEGER"));
                db.execSQL(String.format("UPDATE %s SET %s = %s WHERE %s = %s", "DownloadTask", "deleted", 1, "deleted", 2));
            }
            if (oldVersion < 17) {
                // Adds a role column to requests; existing rows hold NULL.
                db.execSQL("ALTER TABLE Request ADD role TEXT");
            }
            if (oldVersion < 18) {
                try {
                    // The local chapter table must exist before the copy below fills it.
                    TableUtils.createTable(connectionSource, MangaChapterLocal.class);
                } catch (SQLException e) {
                    logger.info("Can't update database " + e);
                    throw new RuntimeException(e);
                }

                // Copies the _id and read flag of each chapter with read = 1 into
                // MangaChapterLocal. The INSERT names no target columns, so it works only while
                // the new table has exactly these two columns in this order.
                db.execSQL(String.format(Locale.US, "INSERT INTO %s SELECT c.%s as %s, c.%s as %s FROM %s c WHERE c.%s = %s",
                        "MangaChapterLocal",
                        "_id",
                        "_id",
                        "read",
                        "read",
                        "MangaChapter",
                        "read",
                        1));

                // Adds source_id and fills it from the Manga row matching manga_id; a download
                // info row with no matching manga gets NULL.
                db.execSQL(String.format("ALTER TABLE %s ADD %s %s", "MangaDownloadInfo", "source_id", "INTEGER"));
                db.execSQL(String.format(Locale.US, "UPDATE %s SET %s = (SELECT %s FROM %s WHERE %s.%s = %s.%s)",
                        "MangaDownloadInfo",
                        "source_id",
                        "source_id",
                        "Manga",
                        "Manga",
                        "_id",
                        "MangaDownloadInfo",
                        "manga_id"));
                // Must run after the source_id fill above, since it looks up MangaSource by that
                // new value. Example: a row whose source_id became 3 gets the sourceName of the
                // MangaSource with id 3.
                db.execSQL(String.format("ALTER TABLE %s ADD %s %s", "MangaDownloadInfo", "source_name", "TEXT"));
                db.execSQL(String.format(Locale.US, "UPDATE %s SET %s = (SELECT %s FROM %s WHERE %s.%s = %s.%s)",
                        "MangaDownloadInfo",
                        "source_name",
                        "sourceName",
                        "MangaSource",
                        "MangaSource",
                        "id",
                        "MangaDownloadInfo",
                        "source_id"));

                // Adds chapter_order and copies it from the task's chapter. The EXISTS clause
                // limits the update to tasks whose chapter row still exists, so the others keep
                // NULL.
                db.execSQL(String.format("ALTER TABLE %s ADD %s %s", "DownloadTask", "chapter_order", "INTEGER"));
                db.execSQL(String.format(Locale.US, "UPDATE %s SET %s = (SELECT %s FROM %s WHERE %s.%s = %s.%s) WHERE EXISTS (SELECT %s FROM %s WHERE %s.%s = %s.%s)",
                        "DownloadTask",
                        "chapter_order",
                        "chapter_order",
                        "MangaChapter",
                        "MangaChapter",
                        "_id",
                        "DownloadTask",
                        "chapter_id",
                        "chapter_order",
                        "MangaChapter",
                        "MangaChapter",
                        "_id",
                        "DownloadTask",
                        "chapter_id"));
                // Adds detail columns for cover and thumbnail extras, related series, stats and
                // update time to Manga; existing rows hold NULL.
                db.execSQL("ALTER TABLE Manga ADD cover_extra TEXT");
                db.execSQL("ALTER TABLE Manga ADD thumbnail_extra TEXT");
                db.execSQL("ALTER TABLE Manga ADD release_frequency TEXT");
                db.execSQL("ALTER TABLE Manga ADD plot_points TEXT");
                db.execSQL("ALTER TABLE Manga ADD key_genres TEXT");
                db.execSQL("ALTER TABLE Manga ADD snapshots TEXT");
                db.execSQL("ALTER TABLE Manga ADD same_author TEXT");
                db.execSQL("ALTER TABLE Manga ADD related_series TEXT");
                db.execSQL("ALTER TABLE Manga ADD feature_collections TEXT");
                db.execSQL("ALTER TABLE Manga ADD updated_at BIGINT");
                db.execSQL("ALTER TABLE Manga ADD social_stats TEXT");

                // Adds update times to the genre and character tables, which the version 12 step
                // or onCreate created.
                db.execSQL("ALTER TABLE genre ADD updated_at BIGINT");
                db.execSQL("ALTER TABLE Character ADD updated_at BIGINT");

                // Clears the authors text on every manga in the same step that drops the Author
                // table and rebuilds it empty, so both start again without author data.
                db.execSQL("UPDATE Manga SET authors = NULL");
                try {
                    // The drop passes true, so a missing Author table is ignored; MangaCollection
                    // is created for the first time here.
                    TableUtils.dropTable(connectionSource, Author.class, true);
                    TableUtils.createTable(connectionSource, Author.class);
                    TableUtils.createTable(connectionSource, MangaCollection.class);
                } catch (SQLException e) {
                    logger.debug(MangaRockDatabaseHelper.class.getName() + "Can't create database" + e.getMessage());
                    throw new RuntimeException(e);
                }
            }
            if (oldVersion < 19) {
                // Resets lastUpdate to 0 on every manga. Rows already at 0 are skipped, and rows
                // holding NULL also stay as they are, since NULL <> 0 is not true in SQL.
                db.execSQL(String.format(Locale.US, "UPDATE %s SET %s = 0 WHERE %s <> 0", "Manga", "lastUpdate", "lastUpdate"));
            }
            if (oldVersion < 20) {
                // Fills a missing or empty favorite manga_oid from the oid of the Manga row whose
                // _id equals Favorites.manga_id; rows that already hold an oid are left alone.
                db.execSQL(String.format(Locale.US, "UPDATE %s SET %s = (SELECT %s FROM %s WHERE %s.%s = %s.%s) WHERE %s is null or %s == ''",
                        "Favorites", "manga_oid", "oid", "Manga",
                        "Manga", "_id", "Favorites", "manga_id",
                        "manga_oid", "manga_oid"));
                // Same backfill for recent manga, but this one matches Manga._id against
                // RecentManga._id rather than against a manga_id column.
                db.execSQL(String.format(Locale.US, "UPDATE %s SET %s = (SELECT %s FROM %s WHERE %s.%s = %s.%s) WHERE %s is null or %s == ''",
                        "RecentManga", "manga_oid", "oid", "Manga",
                        "Manga", "_id", "RecentManga", "_id",
                        "manga_oid", "manga_oid"));
                // The synced flag starts at 0 for every existing manga.
                db.execSQL("ALTER TABLE Manga ADD synced SMALLINT DEFAULT 0");
                //RecentManga, for sync show only
                db.execSQL("ALTER TABLE RecentManga ADD show_in_recent SMALLINT DEFAULT 0");
                // The new column defaults to 0, so this sets every existing row to 1, keeping all
                // entries already in recents visible. Rows inserted later without a value get 0.
                db.execSQL(String.format(Locale.US, "UPDATE %s SET %s = %s",
                        "RecentManga", "show_in_recent", 1));
            }
            if (oldVersion < 21) {
                //move the old sync shared prefs into the sync settings store
                SharedPreferences oldPrefs = AppComponentHolder.instance.appComponent.getContext().getSharedPreferences("data-sync-config-share-prefs", Context.MODE_PRIVATE);
                SyncSettingsMarker newPrefsMarker = AppComponentHolder.instance.appInjector.getSyncSettingsMarker();

                // Each of the five keys is copied only when it is present with a non-null,
                // non-empty value. The sync manager keys get new names, so the RecentSyncManager
                // update time moves to RecentCacheService-updated-at, while the merge option keeps
                // its name.
                if (oldPrefs.contains("com.zalsavel.mangarock.android.subscription.RecentSyncManager-updated-at-other-source")) {
                    String other = oldPrefs.getString("com.zalsavel.mangarock.android.subscription.RecentSyncManager-updated-at-other-source", null);
                    if (other != null && "".equals(other) == false) {
                        newPrefsMarker.putString("RecentCacheService-updated-at-other-source", other);
                    }
                }

                if (oldPrefs.contains("com.zalsavel.mangarock.android.subscription.RecentSyncManager-updated-at")) {
                    String oldUpdateTimestamps = oldPrefs.getString("com.zalsavel.mangarock.android.subscription.RecentSyncManager-updated-at", null);
                    if (oldUpdateTimestamps != null && "".equals(oldUpdateTimestamps) == false) {
                        newPrefsMarker.putString("RecentCacheService-updated-at", oldUpdateTimestamps);
                    }
                }

                if (oldPrefs.contains("com.zalsavel.mangarock.android.subscription.FavoriteSyncManager-updated-at-other-source")) {
                    String other = oldPrefs.getString("com.zalsavel.mangarock.android.subscription.FavoriteSyncManager-updated-at-other-source", null);
                    if (other != null && "".equals(other) == false) {
                        newPrefsMarker.putString("FavoriteCacheService-updated-at-other-source", other);
                    }
                }

                if (oldPrefs.contains("com.zalsavel.mangarock.android.subscription.FavoriteSyncManager-updated-at")) {
                    String oldUpdateTimestamps = oldPrefs.getString("com.zalsavel.mangarock.android.subscription.FavoriteSyncManager-updated-at", null);
                    if (oldUpdateTimestamps != null && "".equals(oldUpdateTimestamps) == false) {
                        newPrefsMarker.putString("FavoriteCacheService-updated-at", oldUpdateTimestamps);
                    }
                }

                if (oldPrefs.contains("user-merge-data-option")) {
                    String oldUserMergeDataOption = oldPrefs.getString("user-merge-data-option", null);
                    if (oldUserMergeDataOption != null && "".equals(oldUserMergeDataOption) == false) {
                        newPrefsMarker.putString("user-merge-data-option", oldUserMergeDataOption);
                    }
                }

                // Clears the whole old file even when nothing was copied; apply writes
                // asynchronously, so the upgrade does not wait for the disk.
                oldPrefs.edit().clear().apply();
            }
        }
    }

    @Override
    public void close() {
        // Only delegates, and the static instance still points at this helper after it is closed.
        super.close();
    }

    @Override
    public final boolean isMapped(Class<?> clazz) {
        try {
            // Checks that the table exists without touching its rows. Any SQLException counts as
            // not mapped.
            Dao<?, ?> dao = DaoManager.createDao(connectionSource, clazz);
            if (!dao.isTableExists()) return false;
        } catch (SQLException e) {
            // Prints the error and reports the class as not mapped instead of rethrowing it.
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
