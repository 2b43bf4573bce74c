/*
 * Exports and imports recent-reading entries and favorites limited to source id 71, identified by
 * manga id and oid. Export walks the same local queries as MainBackupHelper, keeps only source-71
 * rows, gathers the ids of rows with a null or empty oid, and fills those oids from one
 * getTitlesByIds lookup. Import refreshes manga info, rebuilds models with source id 71 and passes
 * them to MainBackupHelper's merge methods, running its license filter only when the caller asks.
 * Failure codes match the backup helper's.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MainImportExportHelper {

    private static final Logger LOG = Logger.createLogger().tag("MainImportExportHelper").reset();

    /**
     * At most 50 cursor rows are examined, and rows from other sources count toward that cap; if
     * 30 of the first 50 rows come from other sources, only 20 records are returned.
     */
    public static List<RecentRecord> collectRecentForExport() throws BackupException {
        AppComponentHolder2.instance.appInjector.getAppRepositoryManager();
        MangaCacheServiceImpl lRecentDao = MangaCacheServiceImpl.getMangaCache();
        List<RecentRecord> lExportItems = new ArrayList<>();
        List<Integer> lFetchIds = new ArrayList<>();
        Cursor lCursor = null;
        try {
            lCursor = lRecentDao.queryByName((String) null);
            lCursor.moveToFirst();
            int lLimit = 0;
            while (!lCursor.isAfterLast() && lLimit < 50) {
                RecentManga lRecent = RecentManga.fromCursor(lCursor);
                if (lRecent.getSourceId() == 71) {
                    String lMangaOid = lRecent.getMangaOid();
                    // Only records lacking an oid are queued for lookup; the record itself is
                    // exported either way.
                    if (lMangaOid == null || "".equals(lMangaOid)) {
                        lFetchIds.add(lRecent.getMangaId());
                    }
                    RecentRecord lItem = new RecentRecord(lRecent);
                    lExportItems.add(lItem);
                }
                lLimit++;
                lCursor.moveToNext();
            }
            MangaDatabase lMangaRepo = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
            // One lookup serves all queued ids and runs even when none were queued.
            Map<Integer, String> lMangaNames = lMangaRepo.getTitlesByIds(lFetchIds);
            // For each returned id, the first export record with that manga id takes the value and
            // the inner loop stops, so a later record with the same id keeps its own oid.
            for (Map.Entry<Integer, String> lEntry : lMangaNames.entrySet()) {
                for (RecentRecord lItem : lExportItems) {
                    if (lItem.mangaId == lEntry.getKey()) {
                        lItem.mangaOid = lEntry.getValue();
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            // Failures in the cursor walk or the lookup both become BackupException code 1, and
            // the cursor is closed either way.
            LOG.wtf("Failed to backup recent: %s", ex);
            throw new BackupException(1, "Failed to backup recent: " + ex.getMessage());
        } finally {
            if (lCursor != null && !lCursor.isClosed()) {
                lCursor.close();
            }
        }
        return lExportItems;
    }

    /**
     * Favorites export follows the same steps as the recent one but with no row cap; failures
     * become BackupException code 2.
     */
    public static List<FavoriteOidRecord> collectFavoritesForExport() throws BackupException {
        AppComponentHolder2.instance.appInjector.getAppRepositoryManager();
        MangaCacheServiceImpl lFavDao = MangaCacheServiceImpl.getMangaCache();
        List<FavoriteOidRecord> lExportItems = new ArrayList<>();
        List<Integer> lFetchIds = new ArrayList<>();
        Cursor lCursor = null;
        try {
            lCursor = lFavDao.queryByKey(null);
            lCursor.moveToFirst();
            while (!lCursor.isAfterLast()) {
                Favorite lFav = new Favorite().fromCursor(lCursor);
                if (lFav.getSourceId() == 71) {
                    String lMangaOid = lFav.getMangaOid();
                    if (lMangaOid == null || "".equals(lMangaOid)) {
                        lFetchIds.add(lFav.getMangaId());
                    }
                    FavoriteOidRecord lItem = new FavoriteOidRecord(lFav);
                    lExportItems.add(lItem);
                }
                lCursor.moveToNext();
            }
            MangaDatabase lMangaRepo = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
            Map<Integer, String> lMangaNames = lMangaRepo.getTitlesByIds(lFetchIds);
            for (Map.Entry<Integer, String> lEntry : lMangaNames.entrySet()) {
                for (FavoriteOidRecord lItem : lExportItems) {
                    if (lItem.mangaId == lEntry.getKey()) {
                        lItem.mangaOid = lEntry.getValue();
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            LOG.wtf("Failed to backup favorites: %s", ex);
            throw new BackupException(2, "Failed to backup favorites: " + ex.getMessage());
        } finally {
            if (lCursor != null && !lCursor.isClosed()) {
                lCursor.close();
            }
        }
        return lExportItems;
    }

    /**
     * Rebuilds recent entries from import records the way restoreRecent does, with a failed
     * manga-info refresh only logged. The source id is set to 71 for every entry whatever the
     * record held.
     */
    public static void restoreRecentFromImport(List<RecentRecord> items, boolean filterLicense, RecentMangaListener callback) throws RestoreException {
        // Sync latest manga info before filtering
        if (items == null || items.size() == 0) {
            return;
        }
        final List<Integer> lMangaIds = new ArrayList<>();
        for (RecentRecord lItem : items) {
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
        // The license filter runs only when filterLicense is true and at least one entry was
        // rebuilt; in every other case the rebuilt list is merged unfiltered.
        final List<Integer> lRecentMangaIds = new ArrayList<>(items.size());
        try {
            for (RecentRecord lItem : items) {
                Manga lManga = AppConfig3.getInstance().getPremiumState().findManga(lItem.mangaId);
                MangaChapter lChapter = AppConfig3.getInstance().getRestrictState().getChapter(lItem.chapterId);
                // An entry is kept only when both its manga and its chapter are found locally.
                if (lManga != null && lChapter != null) {
                    RecentManga lRecent = new RecentManga();
                    lRecent.setSourceId(71);
                    lRecent.setMangaId(lItem.mangaId);
                    lRecent.setChapId(lItem.chapterId);
                    lRecent.setMangaOid(lManga.getOid());
                    lRecent.setCurrentPage(lItem.page);
                    lRecent.setReadTime(lItem.readTime);
                    lRecent.setMangaName(lManga.getName());
                    lRecent.setChapName(lChapter.getTitle());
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
        MainBackupHelper.mergeRecent(filterLicense && !(lRecentMangaIds == null || lRecentMangaIds.size() == 0) ? MainBackupHelper.filterLicensedRecent(lRecentItems, lRecentMangaIds, lAppCountry) : lRecentItems, callback);
    }

    /**
     * Rebuilds favorites from import records; a failed manga-info refresh aborts with
     * RestoreException code 2. Unlike restoreFavorites, no ids are uploaded to CloudSyncManager
     * and no aliases are set.
     */
    public static void restoreFavoritesFromImport(List<FavoriteOidRecord> items, boolean fillterLicense, ChapterChangeListener callback) throws RestoreException {
        // Sync latest manga info before filtering
        if (items == null || items.size() == 0) {
            return;
        }
        try {
            final List<Integer> lMangaIds = new ArrayList<>();
            for (FavoriteOidRecord lItem : items) {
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
        // As for recent, filtering needs fillterLicense true and a non-empty id list; otherwise
        // lFavItems is merged as built.
        final List<Integer> lFavMangaIds = new ArrayList<>(items.size());
        try {
            for (FavoriteOidRecord lItem : items) {
                Manga lManga = AppConfig3.getInstance().getPremiumState().findManga(lItem.mangaId);
                if (lManga != null) {
                    Favorite lFav = new Favorite();
                    lFav.setSourceId(71);
                    lFav.setMangaId(lItem.mangaId);
                    // The oid comes from the import record, while name, author and last-sync time
                    // come from the local manga.
                    lFav.setMangaOid(lItem.mangaOid);
                    lFav.setMangaName(lManga.getName());
                    lFav.setAuthor(lManga.getAuthor());
                    lFav.setLastSync(lManga.getLastUpdate());
                    lFavItems.add(lFav);
                    lFavMangaIds.add(lItem.mangaId);
                }
            }
        } catch (Exception ex) {
            // Build failures abort with RestoreException code 1 before any merge.
            LOG.wtf("Failed to restore favorites.");
            throw new RestoreException(1, "Failed to restore favorites: " + ex.getMessage());
        }
        // Merge
        MainBackupHelper.mergeFavorites(fillterLicense && !(lFavMangaIds == null || lFavMangaIds.size() == 0) ? MainBackupHelper.filterLicensedFavorites(lFavItems, lFavMangaIds, lAppCountry) : lFavItems, callback);
    }

}
