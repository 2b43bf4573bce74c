/*
 * Second step of FavoriteUpdatesPresenter.fetchSource. It takes the new-updates cursor from
 * LoadCursorFunction and copies its count and last sync time into the presenter's syncStats. It
 * then replaces that cursor with the manga cursor for the current favorites sort, the
 * group-by-sources preference and the presenter's groupedBySource flag, mapped through
 * ForcedCursorFunction.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;

final class ApplyCursorFunction implements Function {
    private final FavoriteUpdatesPresenter presenter;

    public ApplyCursorFunction(FavoriteUpdatesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object object) {
        Cursor list = (Cursor) object;
        this.presenter.syncStats.readCursor(list);
        Observable source = this.presenter.dataManager.openMangaCursor(CategoryFilterManager.getInstance().consumeFavoritesSort(), CategoryFilterManager.getInstance().prefs.getBoolean("favorites-group-by-sources"), null, this.presenter.groupedBySource);
        ForcedCursorFunction mapper = new ForcedCursorFunction(this.presenter);
        // Apply the global assembly hook, if one is set.
        return source.map(mapper);
    }
}
