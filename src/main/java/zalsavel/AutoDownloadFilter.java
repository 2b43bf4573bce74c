/*
 * Rx mapping step that takes a cursor of rows with an _id column, collects those ids, and asks the
 * owning service for the per-manga settings of the matching manga ids. Each id whose settings have
 * chapter auto-download turned on is dropped, and the rest go to the sync manager with
 * auto-download set to false. The cursor is closed in every case, and true is returned once the
 * work finishes.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;

import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

final class AutoDownloadFilter<T, R> implements Function<T, R> {
    final FavoriteCacheService service;

    @Override
    public final Object apply(Object it) {
        Cursor cursor = (Cursor) it;
        return filterAutoDownload(cursor);
    }

    private boolean filterAutoDownload(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        ArrayList listAutoDownload = new ArrayList();

        List mangaIds;
        try {
            while (cursor.moveToNext()) {
                listAutoDownload.add(cursor.getInt(cursor.getColumnIndex("_id")));
            }

            mangaIds = FavoriteCacheService.getMangaIdRepository(service).getMangaIdsIn(listAutoDownload);
            Map settings = FavoriteCacheService.getSettingsRepository(service).getSpecificDataMap(mangaIds);
            Intrinsics.checkExpressionValueIsNotNull(settings, "settings");
            Iterator iterator = settings.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry setting = (Map.Entry) iterator.next();
                Object value = setting.getValue();
                Intrinsics.checkExpressionValueIsNotNull(value, "setting.value");
                if (((MangaSpecificData) value).isAutoDownloadChapter()) {
                    // The key is passed as an object, so this removes by value rather than by
                    // index; an id absent from the list is ignored.
                    listAutoDownload.remove(setting.getKey());
                }
            }

            CloudSyncManager licenseManager = CloudSyncManager.getInstance();
            if (licenseManager != null) {
                licenseManager.setAutoDownload(listAutoDownload, false);
            }
        } finally {
            // Runs even when a repository call throws, so the cursor is not leaked.
            if (!cursor.isClosed()) {
                cursor.close();
            }

        }

        return true;
    }

    AutoDownloadFilter(FavoriteCacheService service) {
        this.service = service;
    }
}
