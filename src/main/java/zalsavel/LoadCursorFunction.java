/*
 * First flatMap step of FavoriteUpdatesPresenter.fetchSource. It ignores the refresh result and
 * returns the new-updates cursor observable queried with a null name.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class LoadCursorFunction implements Function {
    private final FavoriteUpdatesPresenter presenter;

    public LoadCursorFunction(FavoriteUpdatesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object object) {
        return this.presenter.dataManager.openMangaCursorByName((String) null);
    }
}
