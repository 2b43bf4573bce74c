package com.zalsavel.mangarock.android.screens.settings.export;

import io.reactivex.functions.Consumer;

/**
 * Error handler for refreshExportInfo. It only logs, so both LiveData values keep their previous
 * contents after a failure.
 */
final class ExportRefreshErrorLogger<T> implements Consumer {
    public static final ExportRefreshErrorLogger INSTANCE = new ExportRefreshErrorLogger();

    ExportRefreshErrorLogger() {
    }

    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        ImportExportDataForWebViewModel.getLogger().wtf("Error when refresh export " + error, new Object[0]);
    }
}
