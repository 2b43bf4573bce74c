/*
 * Error consumer for the re-query in FavoriteUpdatesPresenter.start. It logs the same fixed info
 * message as the load path, drops the Throwable and leaves syncStats and the items unchanged.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ReloadUpdatesErrorLogger implements Consumer {
    public static final ReloadUpdatesErrorLogger INSTANCE = new ReloadUpdatesErrorLogger();

    public ReloadUpdatesErrorLogger() {
    }

    @Override
    public final void accept(Object object) {
        FavoriteUpdatesPresenter.LOG2.info("Failed to load favorite new updates!", new Object[0]);
    }
}
