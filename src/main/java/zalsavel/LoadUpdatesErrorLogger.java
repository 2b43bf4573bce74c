/*
 * Error consumer for FavoriteUpdatesPresenter.load. It logs a fixed info message and drops the
 * Throwable, so the base load is not reached.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class LoadUpdatesErrorLogger implements Consumer {
    public static final LoadUpdatesErrorLogger INSTANCE = new LoadUpdatesErrorLogger();

    public LoadUpdatesErrorLogger() {
    }

    @Override
    public final void accept(Object object) {
        FavoriteUpdatesPresenter.LOG2.info("Failed to load favorite new updates!", new Object[0]);
    }
}
