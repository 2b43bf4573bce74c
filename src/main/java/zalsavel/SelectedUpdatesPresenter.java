package zalsavel;

import android.database.Cursor;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.Collection;

public final class SelectedUpdatesPresenter extends FavoritePresenter {
    public SelectedUpdatesPresenter(MvpContract.PresenterView<MvpContract.Presenter> view) {
        super(view);
    }

    @Override
    public final Observable<ChapterListResponse> fetchSource() {
        // Reads dataManager from the favorite component instead of an inherited field, with no
        // title filter.
        Observable<Cursor> root = AppComponentHolder.instance.appInjector.getFavoriteComponent().dataManager.queryGroupedBySource(SortPreferences.getFavoritesSortBy(), CategoryFilterManager.getInstance().prefs.getBoolean("favorites-group-by-sources"), null, true);
        SelectedUpdatesCursorMapper mapper = new SelectedUpdatesCursorMapper(this);
        // Apply the global assembly hook, if one is set.
        return root.map(mapper);
    }

    @Override
    public final void removeUpdates(Collection<Integer> ids) {
        // On success the view is notified through SelectedUpdatesDoneConsumer.
        Observable removal = Observable.fromCallable(new RemoveUpdatesCallable(ids));
        addDisposable(removal.compose(RxUtils.withComputation()).subscribe(new SelectedUpdatesDoneConsumer(this), new RemoveUpdatesErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    static ChapterListResponse mapCursor(SelectedUpdatesPresenter presenter, Cursor cursor) {
        // Uses rowMapper, not itemConfig as the update presenters do. A null cursor gives null.
        return cursor == null ? null : new ChapterListResponse(new CursorPagedList(cursor, presenter.rowMapper, presenter.reloader));
    }

    static Boolean deleteNewUpdates(Collection<Integer> ids) throws Exception {
        // Null or empty ids is a no-op that still returns TRUE. Ids are removed one by one, so an
        // exception midway leaves the earlier ones removed.
        if (ids != null && ids.size() > 0) {
            for (Integer id : ids) {
                AppComponentHolder.instance.appInjector.getFavoriteComponent().dataManager.removeNewUpdate(id.intValue());
            }
        }
        return Boolean.TRUE;
    }

    static void notifyRemoveFailed(SelectedUpdatesPresenter presenter, Throwable error) {
        ((FavoriteContract.ViewCallbacks) presenter.getView()).onRemoveFailed();
    }
}
