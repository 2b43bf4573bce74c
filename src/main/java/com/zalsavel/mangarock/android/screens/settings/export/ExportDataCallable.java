/*
 * Builds the JSON payload for a web export. It puts the recent and favorite records into a
 * SyncState, refuses the export when both lists are empty, and serializes the state with the view
 * model's injected Gson. It is the first step of exportData's chain, so the string it returns is
 * what SettingLoadFunction receives.
 */
package com.zalsavel.mangarock.android.screens.settings.export;

import com.google.gson.Gson;

import java.util.Collection;
import java.util.concurrent.Callable;

import zalsavel.BackupException;
import zalsavel.AppException2;
import zalsavel.FavoriteOidRecord;
import zalsavel.MainImportExportHelper;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.RecentRecord;
import zalsavel.SyncState;

final class ExportDataCallable implements Callable {
    final ImportExportDataForWebViewModel model;

    ExportDataCallable(ImportExportDataForWebViewModel model) {
        this.model = model;
    }

    public final Object call() throws BackupException {
        try {
            SyncState exportData = new SyncState();
            exportData.recents = MainImportExportHelper.collectRecentForExport();
            exportData.favorites = MainImportExportHelper.collectFavoritesForExport();
            Collection<RecentRecord> collection = (Collection) exportData.recents;
            // AppException2 is thrown only when both lists are null or empty. For example, 0
            // recents and 3 favorites still passes, and one non-empty list is enough.
            if (collection == null || collection.isEmpty()) {
                Collection<FavoriteOidRecord> favorites = (Collection) exportData.favorites;
                if (favorites == null || favorites.isEmpty()) {
                    throw new AppException2();
                }
            }
            Gson gson = this.model.mGson;
            // mGson is injected in the view model's constructor. If it is still null, Kotlin's
            // Intrinsics throws an UninitializedPropertyAccessException that names the property.
            if (gson == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGson");
            }
            return gson.toJson((Object) exportData);
        } catch (Throwable thrown) {
            // Every throwable, including AppException2, is rethrown as-is rather than wrapped, so
            // fromCallable reports the original exception to the Observable's error path.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased at runtime, so the original throwable escapes even when it is
        // checked. The RuntimeException return type exists only so callers can write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
