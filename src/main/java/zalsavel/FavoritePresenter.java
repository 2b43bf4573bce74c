/*
 * Presents the favorites list and removes favorites on request. fetchSource opens a manga cursor
 * using the current favorites sort and the group-by-sources preference. Each cursor is wrapped in
 * a CursorPagedList backed by favoriteStore and the inherited reloader. fetchExtras builds
 * source-group extras from the first page, and buildMasterList passes sources, extras and paging
 * data to PagedSourceFactory. Removal runs through the computation transformer and reports
 * onSuccess or onError to the view.
 */
package zalsavel;

import android.content.Context;
import android.database.Cursor;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.Collection;
import java.util.List;

public class FavoritePresenter extends BasePresenter3 implements FavoriteCallbacks.SelectionListener {
    /**
     * One row mapper is created in the constructor and reused by every paged list this presenter
     * builds.
     */
    public NewUpdateRowMapper favoriteStore;

    public FavoritePresenter(PresenterContract.PresenterView<PresenterContract.Presenter> pl) {
        super(pl);
        this.favoriteStore = new NewUpdateRowMapper();
    }

    @Override
    public Observable<ChapterListResponse> fetchSource() {
        // The sort and the "favorites-group-by-sources" preference are read again on each fetch,
        // so changed settings apply on the next load.
        Observable favoritesObservable = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository.openMangaCursor(CategoryFilterManager.getInstance().consumeFavoritesSort(), CategoryFilterManager.getInstance().prefs.getBoolean("favorites-group-by-sources"), null, false);
        FavoriteCursorMapper mapper = new FavoriteCursorMapper(this);
        return favoritesObservable.map(mapper);
    }

    @Override
    public final Observable<List<ItemWrapper>> fetchExtras(List<SlotCollection> pages) {
        // Only the first page is used, and it must be a CursorPagedList. An empty pages list
        // throws IndexOutOfBoundsException, and any other page type throws ClassCastException.
        CursorPagedList listResponse = (CursorPagedList) pages.get(0);
        Context context = AppComponentHolder.instance.appComponent.getContext();
        return Observable.create(new MangaSourceGroupLoader(context, listResponse));
    }

    @Override
    public final Observable<AdapterContext> buildMasterList(List<SlotCollection> sources, List<ItemWrapper> extras, PagingParams reloader, SingleItemList.SingleItem adapterTitleItem, int backgroundColor) {
        return PagedSourceFactory.create(sources, extras, backgroundColor, reloader, adapterTitleItem);
    }

    @Override
    public void onSelectionChanged(Collection<Integer> updatedSources) {
        Observable<Boolean> removeObservable = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository.removeMangas(updatedSources);
        // The subscription is added to the presenter's disposables so it can be cleared along with
        // the presenter.
        addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<Boolean>getComputationTransformer(), "composer is null").apply(removeObservable))
                .subscribe(new FavoriteSuccessConsumer2(this), new FavoriteErrorConsumer2(this), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * Called once per emitted cursor; each call builds a new paged list that shares the same
     * mapper and reloader.
     */
    static ChapterListResponse toChapterListResponse(FavoritePresenter presenter, Cursor cursor) {
        NewUpdateRowMapper mapper = presenter.favoriteStore;
        CursorPagedList.Reloader reloader = presenter.reloader;
        CursorPagedList cursorPagedList = new CursorPagedList<>(cursor, mapper, reloader);
        return new ChapterListResponse(cursorPagedList);
    }

    /**
     * The Boolean result is ignored, so both true and false are reported as success. The view must
     * implement FavoriteCallbacks.ViewCallbacks, or the cast fails.
     */
    static void onRemoveSuccess(FavoritePresenter presenter, Boolean result) {
        ((FavoriteCallbacks.ViewCallbacks) presenter.getView()).onSuccess();
    }

    static void onRemoveError(FavoritePresenter presenter, Throwable error) {
        ((FavoriteCallbacks.ViewCallbacks) presenter.getView()).onError();
    }
}
