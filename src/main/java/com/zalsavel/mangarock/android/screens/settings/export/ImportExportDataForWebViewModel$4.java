package com.zalsavel.mangarock.android.screens.settings.export;

import io.reactivex.functions.Consumer;

/**
 * Error handler for refreshExportInfo. It only logs, so both LiveData values keep their previous
 * contents after a failure.
 */
final class ImportExportDataForWebViewModel$4<T> implements Consumer {
    public static final ImportExportDataForWebViewModel$4 INSTANCE = new ImportExportDataForWebViewModel$4();

    ImportExportDataForWebViewModel$4() {
    }

    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        ImportExportDataForWebViewModel.getLogger().wtf("Error when refresh export " + error, new Object[0]);
    }
}
