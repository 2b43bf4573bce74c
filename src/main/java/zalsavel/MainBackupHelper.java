/*
 * Turns locally stored recent-reading rows, favorites and settings values into backup objects, and
 * writes such objects back. Each collect method reads one cursor or a set of settings stores and
 * turns any failure into a BackupException coded by section: 1 recent, 2 favorites, 3 common
 * settings, 4 Android settings. Restoring runs in a fixed order: refresh manga info for the
 * incoming ids, rebuild models only for mangas (and, for recent, chapters) found locally, drop ids
 * the license check returns for the app country, then merge into the ORM cache and notify the
 * callback. The apply methods log failures instead of throwing.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MainBackupHelper {

    private static final Logger LOG = Logger.createLogger().tag("MainBackupHelper").reset();

    /**
     * Snapshot of recent reading for backup: walks the rows of queryByName(null) in the order the
     * cursor gives them and stops after 50, so with 120 stored rows only the first 50 are
     * returned.
     */
    public static List<RecentMangaEntry> collectRecentForBackup() throws BackupException {
        AppComponentHolder2.instance.appInjector.getAppRepositoryManager();
        MangaCacheServiceImpl lRecentDao = MangaCacheServiceImpl.getMangaCache();
        List<RecentMangaEntry> lRecentItems = new ArrayList<>();
        Cursor lCursor = null;
        try {
            lCursor = lRecentDao.queryByName((String) null);
            // On an empty cursor isAfterLast is already true after moveToFirst, so the loop body
            // never runs and an empty list is returned.
            lCursor.moveToFirst();
            int lLimit = 0;
            while (!lCursor.isAfterLast() && lLimit < 50) {
                RecentManga lRecent = RecentManga.fromCursor(lCursor);
                RecentMangaEntry lItem = new RecentMangaEntry(lRecent);
                lRecentItems.add(lItem);
                lLimit++;
                lCursor.moveToNext();
            }
        } catch (Exception ex) {
            // Any failure, including a null cursor from the query, discards the partial list and
            // surfaces as BackupException code 1.
            LOG.wtf("Failed to backup recent: %s", ex);
            throw new BackupException(1, "Failed to backup recent: " + ex.getMessage());
        } finally {
            // Runs on success and failure alike; the isClosed check keeps a cursor that is already
            // closed from being closed again.
            if (lCursor != null && !lCursor.isClosed()) {
                lCursor.close();
            }
        }
        return lRecentItems;
    }

    /**
     * Unlike the recent snapshot there is no cap: every row of queryByKey(null) becomes one
     * FavoriteSyncRecord, in cursor order, and failures become BackupException code 2.
     */
    public static List<FavoriteSyncRecord> collectFavoritesForBackup() throws BackupException {
        AppComponentHolder2.instance.appInjector.getAppRepositoryManager();
        MangaCacheServiceImpl lFavDao = MangaCacheServiceImpl.getMangaCache();
        List<FavoriteSyncRecord> lFavItems = new ArrayList<>();
        Cursor lCursor = null;
        try {
            lCursor = lFavDao.queryByKey(null);
            lCursor.moveToFirst();
            while (!lCursor.isAfterLast()) {
                Favorite lFav = new Favorite().fromCursor(lCursor);
                FavoriteSyncRecord lItem = new FavoriteSyncRecord(lFav);
                lFavItems.add(lItem);
                lCursor.moveToNext();
            }
        } catch (Exception ex) {
            LOG.wtf("Failed to backup favorites: %s", ex);
            throw new BackupException(2, "Failed to backup favorites: " + ex.getMessage());
        } finally {
            if (lCursor != null && !lCursor.isClosed()) {
                lCursor.close();
            }
        }
        return lFavItems;
    }

    /**
     * Reads sort and grouping choices from the favorites and download stores and two viewer flags
     * into a CommonSettings; any read failure becomes BackupException code 3 and nothing is
     * returned.
     */
    public static CommonSettings collectCommonSettings() throws BackupException {
        CommonSettings lSettings = new CommonSettings();
        AppComponent lProvider = AppComponentHolder2.instance.appInjector;

        ConfigMarker lViewerSettings = lProvider.getConfigMarker();
        RecordMarkerH lFavSettings = lProvider.getRecordMarkerH();
        RecordMarkerJ lDownloadSettings = lProvider.getRecordMarkerJ();

        try {
            // Library/Favorites
            lSettings.favoritesGroupBySources = lFavSettings.getBoolean("favorites-group-by-sources");
            // NAME is the default, so a stored sort value outside 0..3 still gives NAME; for
            // example a stored 7 passes every test below unchanged.
            lSettings.favoritesSortOption = MangaFieldName.NAME;
            // The stored int is read again for each comparison, so a value of 3 costs four reads
            // before LAST_UPDATED is chosen.
            if (lFavSettings.getInt("favorites-sort-by") == 0) {
                lSettings.favoritesSortOption = MangaFieldName.NAME;
            } else if (lFavSettings.getInt("favorites-sort-by") == 1) {
                lSettings.favoritesSortOption = MangaFieldName.AUTHOR;
            } else if (lFavSettings.getInt("favorites-sort-by") == 2) {
                lSettings.favoritesSortOption = MangaFieldName.READ_DATE;
            } else if (lFavSettings.getInt("favorites-sort-by") == 3) {
                lSettings.favoritesSortOption = MangaFieldName.LAST_UPDATED;
            }

            // Library/Downloaded
            lSettings.downloadedGroupBySources = lDownloadSettings.getBoolean("downloaded-group-by-sources");
            // These codes differ from the favorites mapping: 2 means LAST_MODIFIED, 1 READ_DATE,
            // and 0 or any other value falls back to NAME.
            if (lDownloadSettings.getInt("downloaded-sort-by-option") == 2) {
                lSettings.downloadedSortOption = MangaFieldName.LAST_MODIFIED;
            } else if (lDownloadSettings.getInt("downloaded-sort-by-option") == 1) {
                lSettings.downloadedSortOption = MangaFieldName.READ_DATE;
            } else {
                lSettings.downloadedSortOption = MangaFieldName.NAME;
            }

            // Global/Viewer
            lSettings.autoLockZoom = lViewerSettings.getBoolean("viewer-auto-lock-zoom");

            // Global/Reading
            lSettings.smartReading = lViewerSettings.getBoolean("viewer-smart-reading");
        } catch (Exception ex) {
            LOG.wtf("Failed to backup common settings: %s", ex);
            throw new BackupException(3, "Failed to backup common settings: " + ex.getMessage());
        }
        return lSettings;
    }

    /**
     * Copies the reading, download, feature and control flags from three settings stores into an
     * AndroidSettings; a failure on any read becomes BackupException code 4.
     */
    public static AndroidSettings collectAndroidSettings() throws BackupException {
        AndroidSettings lSettings = new AndroidSettings();
        AppComponent lProvider = AppComponentHolder2.instance.appInjector;

        ConfigMarker lViewerSettings = lProvider.getConfigMarker();
        RecordMarkerD lMarkerD = lProvider.getRecordMarkerD();
        RecordMarkerE lMarkerE = lProvider.getRecordMarkerE();

        try {
            // Global/Reading
            lSettings.doubleBackToExit = lViewerSettings.getBoolean("viewer-double-back-to-exit");

            // Global/Downloads
            lSettings.downloadWifiOnly = lMarkerD.getBoolean("download-with-wifi-only");
            lSettings.downloadWifiMaximum = lMarkerD.getBoolean("download-with-wifi-maximum");

            // Global/Features
            lSettings.systemDataReduction = lMarkerE.getBoolean("system-data-reduction");

            // Global/Controls
            lSettings.volumeNavigation = lViewerSettings.getBoolean("viewer-volume-navigation");
            lSettings.reverseVolumeButton = lViewerSettings.getBoolean("viewer-reverse-volume-button");
        } catch (Exception ex) {
            LOG.wtf("Failed to backup Android settings: %s", ex);
            throw new BackupException(4, "Failed to backup Android settings: " + ex.getMessage());
        }
        return lSettings;
    }

    /**
     * Restores backed-up recent entries. If refreshing manga info fails it is only logged and the
     * restore goes on with the manga data already stored, whereas restoreFavorites aborts in that
     * case.
     */
    public static void restoreRecent(List<RecentMangaEntry> items, RecentMangaListener callback) throws RestoreException {
        // Sync latest manga info before filtering
        if (items == null || items.size() == 0) {
            return;
        }
        final List<Integer> lMangaIds = new ArrayList<>();
        for (RecentMangaEntry lItem : items) {
            lMangaIds.add(lItem.mangaId);
        }
        try {
            AppConfig3.getInstance().getPremiumState().resetMangas(lMangaIds);
        } catch (Exception ex) {
            LOG.wtf("Could not sync manga info");
        }
        // Get app country
        String lAppCountry = AppConfig3.getInstance().getAppCountry();
        // Restore recent
        final List<RecentManga> lRecentItems = new ArrayList<>(items.size());
        // Ids of the entries actually rebuilt; the license check runs on these only when at least
        // one entry was rebuilt, otherwise the empty list goes straight to mergeRecent, which
        // still calls the callback with an empty list.
        final List<Integer> lRecentMangaIds = new ArrayList<>(items.size());
        try {
            for (RecentMangaEntry lItem : items) {
                Manga lManga = AppConfig3.getInstance().getPremiumState().findManga(lItem.mangaId);
                MangaChapter lChapter = AppConfig3.getInstance().getRestrictState().getChapter(lItem.chapterId);
                // Entries are looked up one by one; an entry whose manga or chapter is not found
                // locally is skipped without error, so it is neither restored nor license-checked.
                if (lManga != null && lChapter != null) {
                    // Oid and names come from the local manga and chapter; only ids, page, read
                    // time and source id are taken from the backup entry.
                    RecentManga lRecent = new RecentManga();
                    lRecent.setSourceId(lItem.sourceId);
                    lRecent.setMangaId(lItem.mangaId);
                    lRecent.setMangaOid(lManga.getOid());
                    lRecent.setMangaName(lManga.getName());
                    lRecent.setChapId(lItem.chapterId);
                    lRecent.setChapName(lChapter.getTitle());
                    lRecent.setCurrentPage(lItem.page);
                    lRecent.setReadTime((long) lItem.readTime);
                    // Every restored entry is marked visible in recent, and mergeRecent compares
                    // this flag against the cached row.
                    lRecent.setShowInRecent(true);
                    lRecentItems.add(lRecent);
                    lRecentMangaIds.add(lItem.mangaId);
                }
            }
        } catch (Exception ex) {
            LOG.wtf("Failed to restore recent.");
            throw new RestoreException(1, "Failed to restore recent: " + ex.getMessage());
        }
        // Merge
        mergeRecent(lRecentMangaIds == null || lRecentMangaIds.size() == 0 ? lRecentItems : filterLicensedRecent(lRecentItems, lRecentMangaIds, lAppCountry), callback);
    }

    /**
     * Restores backed-up favorites. Here a failed manga-info refresh aborts with RestoreException
     * code 2, and nothing is written.
     */
    public static void restoreFavorites(List<FavoriteSyncRecord> items, ChapterChangeListener callback) throws RestoreException {
        // Sync latest manga info before filtering
        if (items == null || items.size() == 0) {
            // Null or empty input ends the restore with no refresh, upload, merge or callback.
            return;
        }
        try {
            final List<Integer> lMangaIds = new ArrayList<>();
            for (FavoriteSyncRecord lItem : items) {
                lMangaIds.add(lItem.mangaId);
            }
            AppConfig3.getInstance().getPremiumState().resetMangas(lMangaIds);
        } catch (Exception ex) {
            LOG.wtf("Could not sync manga info");
            throw new RestoreException(2, "Could not sync manga info to restore favorites: " + ex.getMessage());
        }
        // Get app country
        String lAppCountry = AppConfig3.getInstance().getAppCountry();
        // Restore favorites
        final List<Favorite> lFavItems = new ArrayList<>(items.size());
        // Ids of rebuilt favorites: they drive both the push-topic upload below and the license
        // check, which is skipped when the list is empty.
        final List<Integer> lFavMangaIds = new ArrayList<>(items.size());
        try {
            for (FavoriteSyncRecord lItem : items) {
                Manga lManga = AppConfig3.getInstance().getPremiumState().findManga(lItem.mangaId);
                // A favorite whose manga is not found locally after the refresh is dropped
                // silently; name, oid, aliases, author and last-sync time all come from the local
                // manga.
                if (lManga != null) {
                    Favorite lFav = new Favorite();
                    lFav.setSourceId(lItem.sourceId);
                    lFav.setMangaId(lItem.mangaId);
                    lFav.setMangaName(lManga.getName());
                    lFav.setMangaOid(lManga.getOid());
                    lFav.setMangaAliases(lManga.getAliases());
                    lFav.setAuthor(lManga.getAuthor());
                    lFav.setLastSync(lManga.getLastUpdate());
                    lFavItems.add(lFav);
                    lFavMangaIds.add(lItem.mangaId);
                }
            }

            // Push topics are subscribed for every kept id, including ones the filter later
            // removes. With no CloudSyncManager instance, this step is skipped.
            CloudSyncManager cloudSyncManager = CloudSyncManager.getInstance();
            if (cloudSyncManager != null) {
                cloudSyncManager.uploadIds(lFavMangaIds, true);
            }

        } catch (Exception ex) {
            // Failures while building favorites or uploading ids share RestoreException code 1,
            // and no merge happens then.
            LOG.wtf("Failed to restore favorites.");
            throw new RestoreException(1, "Failed to restore favorites: " + ex.getMessage());
        }
        // Merge
        mergeFavorites(lFavMangaIds == null || lFavMangaIds.size() == 0 ? lFavItems : filterLicensedFavorites(lFavItems, lFavMangaIds, lAppCountry), callback);
    }

    /**
     * Writes only backup entries that add something: one with no cached row for its manga id, a
     * later read time than the cached row, or a different showInRecent flag. For example, cached
     * read time 1000 against incoming 2000 keeps the incoming entry; 2000 against 1000 with equal
     * flags drops it.
     */
    static void mergeRecent(List<RecentManga> recentList, RecentMangaListener callback) throws RestoreException {
        AppComponentHolder2.instance.appInjector.getAppRepositoryManager();
        OrmliteCacheServiceImpl lCacheService = OrmliteCacheServiceImpl.getInstance();
        try {
            final List<RecentManga> lRecentToInsert = new ArrayList<>();
            for (RecentManga lRecent : recentList) {
                // First check if recent is in DB or not
                RecentManga lInDB = lCacheService.getById(lRecent.getMangaId(), RecentManga.class);
                if (lInDB == null
                        || (lInDB.getReadTime() < lRecent.getReadTime())
                        || (lInDB.showInRecent != lRecent.showInRecent)) {
                    lRecentToInsert.add(lRecent);
                }
            }
            // All kept entries are written in one createOrUpdateAll call; an empty list still
            // reaches it.
            lCacheService.createOrUpdateAll(lRecentToInsert);
            // The callback runs only after the write succeeds and receives exactly the entries
            // written, not the whole input.
            if (callback != null) {
                callback.onRecentsChanged(lRecentToInsert);
            }
        } catch (Exception ex) {
            // Any failure in lookup, write or callback becomes RestoreException code 1; if the
            // write itself failed the callback is never called.
            LOG.wtf("Failed to merge recent.");
            throw new RestoreException(1, "Failed to merge local and backup recent: " + ex.getMessage());
        }
    }

    /**
     * Inserts only favorites with no cached row for their manga id, so a favorite already stored
     * locally is never overwritten by the backup. The callback gets the manga ids of the inserted
     * favorites, in input order.
     */
    static void mergeFavorites(List<Favorite> favorites, ChapterChangeListener callback) throws RestoreException {
        AppComponentHolder2.instance.appInjector.getAppRepositoryManager();
        OrmliteCacheServiceImpl lCacheService = OrmliteCacheServiceImpl.getInstance();
        try {
            final List<Favorite> lFavToInsert = new ArrayList<>();
            final List<Integer> lFavoritesToInsert = new ArrayList<>();
            for (Favorite lFav : favorites) {
                // First check if favorite is in DB or not
                Favorite lInDB = lCacheService.getById(lFav.getMangaId(), Favorite.class);
                if (lInDB == null) {
                    lFavToInsert.add(lFav);
                    lFavoritesToInsert.add(lFav.getMangaId());
                }
            }
            lCacheService.createOrUpdateAll(lFavToInsert);
            if (callback != null) {
                callback.onChaptersAdded(lFavoritesToInsert);
            }
        } catch (Exception ex) {
            // Failures surface as RestoreException code 1, as for recent merges.
            LOG.wtf("Failed to merge favorites.");
            throw new RestoreException(1, "Failed to merge local and backup favorites: " + ex.getMessage());
        }
    }

    /**
     * Removes every entry whose manga id appears in the list filterIds returns for the
     * country. Removal happens in place, and the same list is returned. A failed check aborts the
     * restore with code 5.
     */
    static List<RecentManga> filterLicensedRecent(List<RecentManga> items, List<Integer> mangaIds, String country) throws RestoreException {
        List<Integer> lRestrict = null;
        try {
            lRestrict = AppComponentHolder.instance.appInjector.getMangaApi().filterIds(mangaIds, country);
        } catch (Exception ex) {
            LOG.wtf("Failed to restore: Cannot check license!");
            throw new RestoreException(5, "Cannot check manga license: " + ex.getMessage());
        }
        Iterator<RecentManga> lIter = items.iterator();
        while (lIter.hasNext()) {
            // List.contains is linear, so this scan costs items times restricted ids; for items
            // with manga ids 5, 8 and 9 and a restricted list [8], items ends as 5 and 9.
            if (lRestrict.contains(lIter.next().getMangaId())) {
                lIter.remove();
            }
        }
        return items;
    }

    /**
     * Favorites counterpart of filterLicensedRecent: one filterIds call, code 5 when it fails, and
     * matching favorites removed from the passed list in place, so the caller's list and the
     * returned one are the same object.
     */
    static List<Favorite> filterLicensedFavorites(List<Favorite> items, List<Integer> mangaIds, String country) throws RestoreException {
        List<Integer> lRestrict = null;
        try {
            lRestrict = AppComponentHolder.instance.appInjector.getMangaApi().filterIds(mangaIds, country);
        } catch (Exception ex) {
            LOG.wtf("Failed to restore: Cannot check license!");
            throw new RestoreException(5, "Cannot check manga license: " + ex.getMessage());
        }
        Iterator<Favorite> lIter = items.iterator();
        while (lIter.hasNext()) {
            if (lRestrict.contains(lIter.next().getMangaId())) {
                lIter.remove();
            }
        }
        return items;
    }

    /**
     * Writes CommonSettings back into the viewer, favorites and download stores. Failures are
     * logged and swallowed, so values written before the failing call stay stored and the caller
     * is not told.
     */
    public static void applyCommonSettings(CommonSettings settings) {
        AppComponent lProvider = AppComponentHolder2.instance.appInjector;
        ConfigMarker lViewerSettings = lProvider.getConfigMarker();
        RecordMarkerH lFavSettings = lProvider.getRecordMarkerH();
        RecordMarkerJ lDownloadSettings = lProvider.getRecordMarkerJ();

        try {
            // Global/Viewer
            lViewerSettings.putBoolean("viewer-smart-reading", settings.smartReading);
            lViewerSettings.putBoolean("viewer-auto-lock-zoom", settings.autoLockZoom);

            // Library/Favorites
            lFavSettings.putBoolean("favorites-group-by-sources", settings.favoritesGroupBySources);
            // A null sort option leaves the stored favorites sort untouched, as does any option
            // not matched below, such as LAST_MODIFIED.
            if (settings.favoritesSortOption != null) {
                if (settings.favoritesSortOption.equals(MangaFieldName.NAME)) {
                    lFavSettings.putInt("favorites-sort-by", 0);
                } else if (settings.favoritesSortOption.equals(MangaFieldName.AUTHOR)) {
                    lFavSettings.putInt("favorites-sort-by", 1);
                } else if (settings.favoritesSortOption.equals(MangaFieldName.READ_DATE) || settings.favoritesSortOption.equals(MangaFieldName.READ_DATE_LEGACY)) {
                    // READ_DATE_LEGACY is folded into 2, which collectCommonSettings later reads
                    // back as READ_DATE.
                    lFavSettings.putInt("favorites-sort-by", 2);
                } else if (settings.favoritesSortOption.equals(MangaFieldName.LAST_UPDATED)) {
                    lFavSettings.putInt("favorites-sort-by", 3);
                }
            }

            // Library/Downloaded
            lDownloadSettings.putBoolean("downloaded-group-by-sources", settings.downloadedGroupBySources);
            if (settings.downloadedSortOption != null) {
                // Any option other than read date is stored as 2
                int lSortOption = 2;
                // For example READ_DATE stores 1, while NAME, LAST_MODIFIED and READ_DATE_LEGACY
                // all store 2.
                if (settings.downloadedSortOption.equals(MangaFieldName.READ_DATE)) {
                    lSortOption = 1;
                } else if (settings.downloadedSortOption.equals(MangaFieldName.LAST_MODIFIED) || settings.downloadedSortOption.equals(MangaFieldName.READ_DATE_LEGACY)) {
                    lSortOption = 2;
                }
                lDownloadSettings.putInt("downloaded-sort-by-option", lSortOption);
            }
        } catch (Exception e) {
            LOG.wtf("Failed to restore common settings: ", e);
        }
    }

    /**
     * Writes AndroidSettings flags back into three stores; like applyCommonSettings it logs and
     * swallows any failure, so a null settings object or a failing store leaves earlier writes in
     * place.
     */
    public static void applyAndroidSettings(AndroidSettings settings) {
        AppComponent lProvider = AppComponentHolder2.instance.appInjector;
        ConfigMarker lViewerSettings = lProvider.getConfigMarker();
        RecordMarkerD lMarkerD = lProvider.getRecordMarkerD();
        RecordMarkerE lMarkerE = lProvider.getRecordMarkerE();

        try {
            // Global/Reading
            lViewerSettings.putBoolean("viewer-double-back-to-exit", settings.doubleBackToExit);

            // Global/Controls
            lViewerSettings.putBoolean("viewer-volume-navigation", settings.volumeNavigation);
            lViewerSettings.putBoolean("viewer-reverse-volume-button", settings.reverseVolumeButton);

            // Global/Downloads
            lMarkerD.putBoolean("download-with-wifi-only", settings.downloadWifiOnly);
            lMarkerD.putBoolean("download-with-wifi-maximum", settings.downloadWifiMaximum);

            // Global/Features
            lMarkerE.putBoolean("system-data-reduction", settings.systemDataReduction);
        } catch (Exception ex) {
            LOG.wtf("Failed to restore Android settings: ", ex);
        }
    }
}
