/*
 * Success consumer for the re-query in FavoriteUpdatesPresenter.start. It stores the cursor's
 * count and last sync in syncStats before calling rebuild, so the rebuilt rows see the new values.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Consumer;

final class NewUpdatesCursorConsumer implements Consumer {
    private final FavoriteUpdatesPresenter presenter;

    public NewUpdatesCursorConsumer(FavoriteUpdatesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object object) {
        this.presenter.syncStats.readCursor((Cursor) object);
        this.presenter.rebuild();
    }
}
