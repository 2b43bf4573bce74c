/*
 * Handles chapter actions on a download screen: marking a chapter read or unread, deleting,
 * downloading and retrying, and building the master list through PagedSourceFactory. Each action
 * wraps a repository or DownloadManager call in an Observable and applies the transformer from
 * RxTransformers.getComputationTransformer. It then subscribes small consumer objects and
 * registers the subscription through addDisposable. Consumers such as ChapterRefreshConsumer and
 * MarkUnreadErrorConsumer call back into the static handlers at the end of the class, which either
 * log a failure through the shared logger or update the view. The constructor takes the
 * DownloadManager and DownloadRepository from the app injector once.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ChapterDownloadPresenter extends BasePresenter3 implements ChapterDownloadListeners.ProgressListener {

    public static final Logger logger = Logger.createLogger().tag("ChapterDownloadPresenter").reset();

    protected DownloadRepository downloader;
    protected DownloadManager store;

    /**
     * The arguments pass straight through, but min moves ahead of params to match the factory's
     * parameter order; no subscription happens here, so the caller decides when the list is built.
     */
    @Override
    public final Observable<AdapterContext> buildMasterList(List<SlotCollection> slots, List<ItemWrapper> wrappers, PagingParams params, SingleItemList.SingleItem item, int min) {
    
    	Observable _wrapperObs = PagedSourceFactory.create(slots, wrappers, min, params, item);
        
    	return _wrapperObs;
    }

    @Override
    public final void markChapterUnread(int piId, int chapterId, boolean refresh) {
    
    	// Marking as unread clears the read state of just this chapter through the chapter
    	// repository.
    	Observable _enqueue = AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseHelperRepository.updateChapters(piId, Collections.singleton(chapterId), false);
        
        // requireNonNull fails at once with a NullPointerException reading "composer is null" if
        // the transformer is missing. The transformed result is wrapped back into an Observable so
        // it can be reassigned and subscribed. Every action below repeats these two steps.
        _enqueue = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(_enqueue));
        
        // Success goes to ChapterRefreshConsumer and so to onMarkAsUnreadDone, and failure goes to
        // MarkUnreadErrorConsumer, which only logs. The empty action and empty consumer make
        // completion and the subscribe hook do nothing.
        addDisposable(Observable.wrap(_enqueue).subscribe(
        		new ChapterRefreshConsumer(this, refresh), 
        		new MarkUnreadErrorConsumer(chapterId), 
        		Functions.EMPTY_ACTION, 
        		Functions.emptyConsumer()));
    }

    @Override
    public final void markChapterRead(int piId, int chapterId) {
    
    	// fromCallable defers the MangaListCallable until subscription, so the DownloadManager
    	// work starts only after the transformer is in place, not when this line runs. The single
    	// chapter id is put into a one-element ArrayList.
    	Observable _chapterCb = Observable.fromCallable(new MangaListCallable(this.store, new ArrayList(Collections.singleton(chapterId)), piId));
        
        _chapterCb = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(_chapterCb));
        
        addDisposable(Observable.wrap(_chapterCb).subscribe(new PairToggleConsumer(chapterId, piId), 
                new IdErrorConsumer(chapterId), 
                Functions.EMPTY_ACTION, 
                Functions.emptyConsumer()));
    }

    public final void deleteChapter(int piId, int chapterId) {
    
    	// Deletion follows the same deferred pattern; the callable gets the store with chapterId
    	// before piId, unlike MangaListCallable, which takes the id list first.
    	Observable _chapterIds = Observable.fromCallable(new MangaRangeCallable(this.store, chapterId, piId));
        
        _chapterIds = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(_chapterIds));
        
        addDisposable(Observable.wrap(_chapterIds).subscribe(
        		new OwnerToggleConsumer(this), 
        		new IdErrorHandler(chapterId), 
        		Functions.EMPTY_ACTION, 
        		Functions.emptyConsumer()));
    }

    public final void downloadChapter(int piId, int chapterId) {
    
    	// A successful download hands the presenter to OwnerSuccessHandler, and a failure is
    	// reported with the chapter id.
    	Observable _pageChannel = Observable.fromCallable(new PageRangeCallable(this.store, chapterId, piId));
        
        _pageChannel = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(_pageChannel));

        addDisposable(Observable.wrap(_pageChannel).subscribe(
        		new OwnerSuccessHandler(this), 
        		new IdCancelErrorConsumer(chapterId), 
        		Functions.EMPTY_ACTION, 
        		Functions.emptyConsumer()));
    }

    public final void retryChapter(int piId) {
    
    	// Retry takes only piId, and that same value is what the error consumer receives as its
    	// id.
    	Observable _pageCb3 = Observable.fromCallable(new LoadPageCallable(this.store, piId));
        
    	_pageCb3 = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(_pageCb3));

        addDisposable(Observable.wrap(_pageCb3).subscribe(
        		new OwnerSuccessConsumer(this), 
        		new IdLoadErrorConsumer(piId), 
        		Functions.EMPTY_ACTION, 
        		Functions.emptyConsumer()));
    }

    /**
     * Both collaborators come from the app-wide injector reached through
     * AppComponentHolder.instance, so that holder must be set up before any presenter is built.
     */
    public ChapterDownloadPresenter(PresenterContract.PresenterView<PresenterContract.Presenter> view) {
        super(view);
        this.downloader = AppComponentHolder.instance.appInjector.getDownloadRepository();
        this.store = AppComponentHolder.instance.appInjector.getDownloadManager();
    }

    /**
     * The view must implement RefreshListener or the cast fails. showMarkUnreadFeedback fires only
     * when refresh is true; reload always fires.
     */
    static void onMarkAsUnreadDone(ChapterDownloadPresenter presenter, boolean refresh, Boolean result) {
        if (refresh) {
            ((ChapterDownloadListeners.RefreshListener) presenter.getView()).showMarkUnreadFeedback();
        }
        ((ChapterDownloadListeners.RefreshListener) presenter.getView()).reload();
    }

    /**
     * For chapterId 42 this logs "markAsUnRead 42" with the throwable; the view is not told about
     * the failure.
     */
    static void onMarkAsUnreadError(int chapterId, Throwable error) {
        logger.error(error, new StringBuilder("markAsUnRead ").append(chapterId).toString());
    }

    /**
     * With chapterId 5 and mangaId 7 this logs "delete chapter 5 of manga 7" at debug level;
     * result is ignored.
     */
    static void onDeleteDone(int chapterId, int mangaId, Boolean result) {
        logger.debug("delete chapter %d of manga %d", Integer.valueOf(chapterId), Integer.valueOf(mangaId));
    }

    static void onDeleteError(int chapterId, Throwable error) {
        logger.error(error, new StringBuilder("delete ").append(chapterId).toString());
    }

    /**
     * Download, queue and retry successes all end in refresh(false) and ignore the Boolean result.
     */
    static void onDownloadDone(ChapterDownloadPresenter presenter, Boolean result) {
        presenter.refresh(false);
    }

    /**
     * The error handlers differ only in the message prefix, e.g. "download 42" for chapter 42.
     */
    static void onDownloadError(int chapterId, Throwable error) {
        logger.error(error, new StringBuilder("download ").append(chapterId).toString());
    }

    static void onQueueDone(ChapterDownloadPresenter presenter, Boolean result) {
        presenter.refresh(false);
    }

    static void onQueueError(int chapterId, Throwable error) {
        logger.error(error, new StringBuilder("queue ").append(chapterId).toString());
    }

    static void onRetryDone(ChapterDownloadPresenter presenter, Boolean result) {
        presenter.refresh(false);
    }

    static void onRetryError(int chapterId, Throwable error) {
        logger.error(error, new StringBuilder("retry ").append(chapterId).toString());
    }

    /**
     * The view must implement ChapterActionListener, or the cast fails; the loaded manga opens the
     * troubleshooter at the given index and label.
     */
    static void onMangaLoaded(ChapterDownloadPresenter presenter, int index, String label, Manga manga) {
        ((ChapterDownloadListeners.ChapterActionListener) presenter.getView()).openTroubleShooter(manga, index, label);
    }

    /**
     * On failure the troubleshooter still opens, with a null manga, index -1 and a null label, so
     * the view must accept those values.
     */
    static void onMangaLoadError(ChapterDownloadPresenter presenter, Throwable error) {
        ((ChapterDownloadListeners.ChapterActionListener) presenter.getView()).openTroubleShooter(null, -1, null);
    }
}
