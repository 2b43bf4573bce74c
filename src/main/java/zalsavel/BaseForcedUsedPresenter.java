/*
 * Runs the source and manga lookups behind the forced-used list items and reports results to a
 * view that must also implement SourceCallbacks.SourceActionListener. Each ItemListView callback
 * builds an Observable, applies the transformer from RxTransformers.getComputationTransformer, and
 * registers the subscription through addDisposable. onItemAdded looks up a manga by the item's
 * total, onPageLoaded loads a source by position, and onItemRemoved resolves a source after a
 * category query. The static helpers take the presenter explicitly and pass loaded sources, manga
 * and errors to the listener. Subclasses supply createItem, which openManga uses to turn a loaded
 * manga into an item.
 */
package zalsavel;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import java.util.Map;

/**
 * Base presenter for the forced-used source screens: loads sources and manga info for the view.
 */
public abstract class BaseForcedUsedPresenter extends AdListBuilder implements SourceCallbacks.ItemListView {
    /**
     * SourceLoadErrorConsumer and the static error helpers log through this shared logger.
     */
    static final Logger logger = Logger.createLogger().tag("BaseForcedUsed").reset();
    /**
     * Both repositories are read from the app-wide injector once, when the instance is created;
     * SourceLoadCallable and CursorCategoryMapper reach them through these fields.
     */
    protected MangaSourceStore sourceRepository = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository;
    protected MangaDatabase mangaRepository = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;

    public BaseForcedUsedPresenter(PresenterContract.PresenterView<PresenterContract.Presenter> presenterView, NativeAdHandler adHandler) {
        super(presenterView, adHandler);
    }

    @Override
    public final void onPageLoaded(int pos, MangaItem2 item) {
        // fromCallable defers getSource(pos) in SourceLoadCallable until subscription, so the
        // repository is not touched before subscribe.
        Observable source = Observable.fromCallable(new SourceLoadCallable(this, pos));
        // requireNonNull throws NullPointerException with "composer is null" if no transformer
        // comes back; lookup errors reach only SourceLoadErrorConsumer, which logs them without
        // telling the view.
        this.addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(source))
                .subscribe(new SourceSelectionConsumer(this, item),
                SourceLoadErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public final void onItemRemoved(MangaItem2 item) {
        CategoryFilterManager filterManager = CategoryFilterManager.getInstance();
        // categoryCounts is passed through filterBlacklistedCategories, then queried with the same
        // sort settings the list uses.
        Map<SourceCategoryMap, Integer> categories = filterManager.filterBlacklistedCategories(filterManager.categoryCounts);
        CategoryFilterManager.getInstance();
        // The cursor only marks the query as finished: CursorCategoryMapper closes it and switches
        // to loadSource(71), the same value used here. flatMap runs without delayed errors and
        // with no concurrency limit.
        Observable source = mangaRepository.openCategoryCursorWithFilter(71,
                categories,
                CategoryFilterManager.getSortOrder(),
                CategoryFilterManager.getInstance().prefs.getInt("manga-sort-by"), null, null)
                .flatMap(new CursorCategoryMapper(this), false, Integer.MAX_VALUE, Observable.bufferSize());
        this.addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(source))
                .subscribe(new SourceConsumer(this, item),
                new SourceErrorConsumer3(this, item), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public final void onItemAdded(MangaItem2 item) {
        // item.getTotal() serves as the manga id; MangaSourcePresenter rows fill total from the
        // cursor's _id column.
        Observable<Manga> source = mangaRepository.getMangaById(item.getTotal());
        this.addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<Manga>getComputationTransformer(), "composer is null").apply(source))
                .subscribe(new MangaConsumer(this), new ThrowableForwarder(this),
                Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * Each helper casts getView() to SourceActionListener, so a view that does not implement it
     * causes a ClassCastException here.
     */
    static void showSource(BaseForcedUsedPresenter presenter, MangaItem2 item, MangaSource source) {
        ((SourceCallbacks.SourceActionListener) presenter.getView()).onSourceLoaded(source, item);
    }

    static void applyNewSource(BaseForcedUsedPresenter presenter, MangaItem2 item, MangaSource source) {
        // The source is stored before the view is told, so onSourceSwitched already sees it as
        // current.
        CategoryFilterManager.getInstance().setSource(source);
        ((SourceCallbacks.SourceActionListener) presenter.getView()).onSourceSwitched(item);
    }

    /**
     * Notifies the view first, then logs the error with the "loadNewSource setCurrentSource"
     * message.
     */
    static void onNewSourceError(BaseForcedUsedPresenter presenter, MangaItem2 item, Throwable error) {
        ((SourceCallbacks.SourceActionListener) presenter.getView()).onSourceError(item);
        logger.error(error, "loadNewSource setCurrentSource");
    }

    static void openManga(BaseForcedUsedPresenter presenter, Manga manga) {
        // The manga's getMrsSeriesMid value becomes the item's total, and 71 becomes its position.
        MangaItem2 item = presenter.createItem(manga.getMrsSeriesMid(), 71);
        ((SourceCallbacks.SourceActionListener) presenter.getView()).onMangaLoaded(item);
    }

    /**
     * The view only has its progress hidden; the error itself is only logged.
     */
    static void onMangaInfoError(BaseForcedUsedPresenter presenter, Throwable error) {
        ((SourceCallbacks.SourceActionListener) presenter.getView()).hideProgress();
        logger.error(error, "getManga info error");
    }

    /**
     * MangaSourcePresenter stores total and position unchanged in a MangaRowItem.
     */
    protected abstract MangaItem2 createItem(int total, int position);
}
