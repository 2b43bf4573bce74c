/*
 * Success consumer for FavoriteUpdatesPresenter.load. It fills syncStats from the new-updates
 * cursor, then runs the base load through loadFromSuper with the original forceRefresh flag, so
 * the header count is ready before pages build.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Consumer;

final class NewUpdatesLoadConsumer implements Consumer {
    private final boolean forceRefresh;
    private final FavoriteUpdatesPresenter presenter;

    public NewUpdatesLoadConsumer(FavoriteUpdatesPresenter presenter, boolean forceRefresh) {
        this.presenter = presenter;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void accept(Object object) {
        this.presenter.syncStats.readCursor((Cursor) object);
        this.presenter.loadFromSuper(this.forceRefresh);
    }
}
