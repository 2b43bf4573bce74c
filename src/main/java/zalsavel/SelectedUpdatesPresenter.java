/*
 * Lists favorites from the manga repository and runs a CollectionCallable over the ids handed to
 * onSelectionChanged. That work runs through the computation transformer. Success reaches the view
 * as onSuccess through SelectedUpdatesDoneConsumer, and failure reaches it through ErrorForwarder.
 */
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
    public SelectedUpdatesPresenter(PresenterContract.PresenterView<PresenterContract.Presenter> view) {
        super(view);
    }

    @Override
    public final Observable<ChapterListResponse> fetchSource() {
        Observable<Cursor> root = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository.openMangaCursor(SortPreferences.getFavoritesSortBy(), CategoryFilterManager.getInstance().prefs.getBoolean("favorites-group-by-sources"), null, true);
        CursorItemMapper2 mapper = new CursorItemMapper2(this);
        // Apply the global assembly hook, if one is set.
        return root.map(mapper);
    }

    @Override
    public final void onSelectionChanged(Collection<Integer> ids) {
        // fromCallable defers the work until subscription and emits the callable's single result.
        Observable removal = Observable.fromCallable(new CollectionCallable(ids));
        addDisposable(removal.compose(RxTransformers.getComputationTransformer()).subscribe(new SelectedUpdatesDoneConsumer(this), new ErrorForwarder(this), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    static ChapterListResponse toChapterList(SelectedUpdatesPresenter presenter, Cursor cursor) {
        // Uses favoriteStore as the row config; a null cursor maps to null.
        return cursor == null ? null : new ChapterListResponse(new CursorPagedList(cursor, presenter.favoriteStore, presenter.reloader));
    }

    static Boolean resetMangas(Collection<Integer> ids) throws Exception {
        // Null or empty ids reset nothing and still return TRUE. With ids 4 and 9, resetManga(4)
        // then resetManga(9) run in iteration order; an exception from one stops the rest and
        // propagates.
        if (ids != null && ids.size() > 0) {
            for (Integer id : ids) {
                AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository.resetManga(id.intValue());
            }
        }
        return Boolean.TRUE;
    }

    static void showError(SelectedUpdatesPresenter presenter, Throwable error) {
        ((FavoriteCallbacks.ViewCallbacks) presenter.getView()).onError();
    }
}
