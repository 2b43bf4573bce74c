package zalsavel;

import android.database.Cursor;

import java.util.Collection;

public final class SelectedUpdatesPresenter extends FavoritePresenter {
    public SelectedUpdatesPresenter(MvpContract.PresenterView<MvpContract.Presenter> view) {
        super(view);
    }

    @Override
    public final cbB<ChapterListResponse> fetchSource() {
        // Reads dataManager from the favorite component instead of an inherited field, with no
        // title filter.
        cbB<Cursor> root = AppComponentHolder.instance.appInjector.getFavoriteComponent().dataManager.queryGroupedBySource(SortPreferences.getFavoritesSortBy(), CategoryFilterManager.getInstance().prefs.getBoolean("favorites-group-by-sources"), null, true);
        SelectedUpdatesCursorMapper mapper = new SelectedUpdatesCursorMapper(this);
        ccr.ˋ(mapper, "mapper is null");
        cbB mapped = new cdC<>(root, mapper);
        // Apply the global assembly hook, if one is set.
        ccf assemblyHook = ceP.ˋॱ;
        return assemblyHook != null ? (cbB) ceP.ˎ(assemblyHook, mapped) : mapped;
    }

    @Override
    public final void removeUpdates(Collection<Integer> ids) {
        // On success the view is notified through SelectedUpdatesDoneConsumer.
        cbB removal = cbB.ॱ(new RemoveUpdatesCallable(ids));
        addDisposable(cbB.ˋ(ccr.ˋ(RxUtils.withComputation(), "composer is null").ॱ(removal)).ˏ(new SelectedUpdatesDoneConsumer(this), new RemoveUpdatesErrorConsumer(this), ccl.ˋ, ccl.ˋ()));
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
