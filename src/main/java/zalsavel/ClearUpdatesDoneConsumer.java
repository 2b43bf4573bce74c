/*
 * Consumer that ignores its value and reloads the sort presenter's list with load(false), so no
 * forced refresh runs.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class ClearUpdatesDoneConsumer implements Consumer {
    private final FavoriteUpdatesSortPresenter presenter;

    public ClearUpdatesDoneConsumer(FavoriteUpdatesSortPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object object) {
        this.presenter.load(false);
    }
}
