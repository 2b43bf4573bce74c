/*
 * Presenter for one manga's download detail screen, keyed by request.number. fetchSource maps the
 * manga's chapter tasks into a list response. prepareExtras combines download progress, disk size,
 * stored MangaSpecificData and a flag update through MangaDownloadLoader. buildItems turns chapter
 * statuses into header, progress and count rows while recording resume and new-chapter positions.
 * EventBus events and the pause, resume and auto-delete helpers trigger reloads, and the
 * auto-delete stream fills the mangaSpecificData field that checkAutoDeleteData saves back.
 * request must be set before start or any load, since nearly every method reads request.number.
 */
package zalsavel;

import android.os.Handler;
import android.os.Looper;

import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class MangaDownloadPresenter extends ChapterDownloadPresenter {
    /**
     * number is the id passed to every repository call, count becomes DownloadItemData.sourceId
     * and title the shown name.
     */
    public DownloadChapterInfo request;
    public String location = "";
    /**
     * Row positions found by buildItems, with 0 meaning none; prepareExtras resets both before
     * each build so the first-match checks in buildItems start fresh.
     */
    public volatile int resumePosition = 0;
    public volatile int newChapterPosition = 0;
    /**
     * Set by toItems: false when the task list was null or empty.
     */
    public volatile boolean hasDownloads = false;
    /**
     * Shared DownloadProgress: onRequestCompleted smooths timePerRequest in it, buildItems zeroes
     * it once nothing is pending, and the event handlers pass it as load payload.
     */
    private DownloadProgress speedTracker = new DownloadProgress();
    private MangaSpecificDataStore chapterRepository;
    /**
     * Null until the loadAutoDeleteData stream stores a value through SetMangaDataMapper;
     * checkAutoDeleteData saves nothing while it is null.
     */
    volatile MangaSpecificData mangaSpecificData;

    public MangaDownloadPresenter(PresenterContract.PresenterView<PresenterContract.Presenter> view) {
        super(view);
        this.chapterRepository = AppComponentHolder.instance.appInjector.getAppRepositoryManager().stickerRepository;
    }

    @Override
    public final Observable<ChapterListResponse> fetchSource() {
        // Builds by hand what chapterList.map(mapper) would build: the ObservableMap goes through
        // RxJavaPlugins.onAssembly only when an assembly hook is installed.
        Observable chapterList = this.downloader.getMangaChapters(request.number);
        MangaListMapper mapper = new MangaListMapper(this);
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        Observable mapObservable = new ObservableMap<List<DownloadTask2>, ChapterListResponse>(chapterList, mapper);
        Function function = RxJavaPlugins.getOnObservableAssembly();
        if (function != null) {
            return (Observable) RxJavaPlugins.onAssembly(mapObservable);
        }
        return mapObservable;
    }

    @Override
    public final Observable<List<ItemWrapper>> fetchExtras(List<SlotCollection> src) {
        return prepareExtras(src, null);
    }

    private List<DownloadChapterItem> toItems(List<DownloadTask2> tasks) {
        List<DownloadChapterItem> items = new ArrayList<>();
        // A null or empty task list still yields one placeholder item, so the list handed on is
        // never empty.
        if (tasks != null && tasks.size() != 0) {
            for (DownloadTask2 task : tasks) {
                items.add(new DownloadChapterItem(task));
            }
            hasDownloads = true;
        } else {
            hasDownloads = false;
            items.add(new DownloadChapterItem());
        }
        return items;
    }

    // wraps the downloaded chapters into the list response
    final ChapterListResponse toListResponse(List<DownloadTask2> tasks) {
        List<DownloadChapterItem> items = toItems(tasks);
        SlotList slotList = new SlotList<>(items);
        return new ChapterListResponse(slotList);
    }

    @Override
    public final Observable<List<ItemWrapper>> prepareExtras(List<SlotCollection> src, Object param) {
        newChapterPosition = 0;
        resumePosition = 0;
        // Only a DownloadProgress payload reaches getDownloadProgress; any other payload, including
        // null, passes null.
        DownloadProgress downloadSpeed = param instanceof DownloadProgress ? (DownloadProgress) param : null;
        // combineLatest emits only after all four sources have emitted once, then again whenever
        // any of them emits, passing the latest values to MangaDownloadLoader.
        AppRepositoryManager manager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        return Observable.combineLatest(
                downloader.getDownloadProgress(
                        this.request.number, downloadSpeed),
                downloader.getMangaDiskSize(
                        this.request.number),
                chapterRepository.loadSpecificData(this.request.number),
                manager.downloadRepository.setFlag(this.request.number, false),
                new MangaDownloadLoader(this, manager, src));
    }

    /**
     * Requires statuses.get(0) to be a SlotList with at least one DownloadChapterItem. The first
     * item's favoriteFlag picks between counting chapter statuses and showing the action row.
     */
    final List buildItems(AppRepositoryManager repositoryManager, List statuses, PageRange2 pageRange, Long storageSize, MangaSpecificData data, Integer nEws) throws Exception {
        boolean hasReadProgress = false;
        if (repositoryManager.cacheRepository.getRecent(this.request.number) != null) {
            hasReadProgress = true;
        }

        List items = new ArrayList();
        SlotList slotList = (SlotList) statuses.get(0);
        if (((DownloadChapterItem) slotList.items.get(0)).favoriteFlag) {
            int downloadedCount = 0;
            int pendingCount = 0;
            int index = 0;
            int errors = 0;
            // count the chapters by their download status
            while (index < (slotList.getVisibleCount())) {
                int status = ((DownloadChapterItem) slotList.items.get(index)).chapter.status;
                int errorStatus = 12;
                if (status != 10 && (status != 31 && status != 32)) {
                    if (status == errorStatus) {
                        errors++;
                    } else {
                        downloadedCount++;
                        if ((status == 22) && (this.newChapterPosition == 0)) {
                            this.newChapterPosition = index + 2;
                        }
                    }
                } else {
                    pendingCount++;
                    if ((this.resumePosition == 0) && (status == 10)) {
                        this.resumePosition = index + 2;
                    }
                }

                ++index;
            }

            items.add(new ItemWrapper(true, 13, new DownloadItemData(this.request.number, this.request.count, this.request.title, downloadedCount, storageSize, hasReadProgress)));
            // Continuing the example, pending 1 adds the type 14 row and moves the positions to 3
            // and 4.
            if ((pendingCount != 0) || errors != 0) {
                // Each found position moves down by one because the type 14 row is added above the
                // chapters.
                if (this.newChapterPosition != 0) {
                    ++this.newChapterPosition;
                }
                if (this.resumePosition != 0) {
                    ++this.resumePosition;
                }
                items.add(new ItemWrapper(true, 14, new DownloadItemData2(this.request.number, this.request.count, pendingCount, errors, pageRange, this)));
            }

            // Zeroing the tracker lets the next onRequestCompleted seed timePerRequest from its
            // first event instead of the old average.
            if (pendingCount == 0) {
                speedTracker.previousDownloading = 0;
                speedTracker.estimateTime = 0L;
                speedTracker.timePerRequest = 0L;
            }

            ItemWrapper iu = new ItemWrapper(true, 15, slotList.getVisibleCount());
            iu.itemCount = slotList.getVisibleCount();
            items.add(iu);
            ((ChapterDownloadListeners.ChapterActionListener) this.getView()).onChapterProgress(nEws);
        } else {
            // purchased stays true when the lookup fails with a MangaDataException at its root,
            // and any other failure is rethrown out of buildItems. blockingFirst blocks the
            // calling thread.
            boolean purchased = true;
            try {
                purchased = (Boolean) (repositoryManager.purchaseRepository.hasWallpaper(this.request.number).blockingFirst());
            } catch (Exception e) {
                if (!(MiscUtils.getRootCause(e) instanceof MangaDataException)) {
                    throw e;
                }
            }

            ((ChapterDownloadListeners.ChapterActionListener) this.getView()).onChapterProgress(0);
            items.add(new ItemWrapper(true, 13, new DownloadItemData(this.request.number, this.request.count, this.request.title, hasReadProgress)));
            items.add(new ItemWrapper(true, 12, new ChapterPageResult(this.request, data.isAutoDownloadChapter(), purchased, this)));
        }

        return items;
    }

    /**
     * Reports the adapter's data count to the view, or 0 when no adapter context is given.
     */
    @Override
    public final void onMasterListLoaded(AdapterContext context) {
        ((ChapterDownloadListeners.ChapterActionListener) this.getView()).onChapterCountUpdated(context != null ? context.getDataCount() : 0);
    }

    public final void refreshStatus() {
        // downloader must also be a CursorQueryApi or the cast throws; results go to
        // DownloadBooleanConsumer2 and errors to ErrorReporter.
        Observable<Boolean> getDownload = ((CursorQueryApi) this.downloader).isFlagged(this.request.number);
        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<Boolean>getComputationTransformer(), "composer is null").apply(getDownload)).subscribe(
                DownloadBooleanConsumer2.INSTANCE, ErrorReporter.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public final void start() {
        super.start();

        try {
            // register and loadAutoDeleteData share one try. When registering throws, as EventBus
            // does for a subscriber already registered, the auto-delete load is skipped and only a
            // debug line is logged. A failure while loading is logged the same way.
            EventBus.getDefault().register(this);
            this.loadAutoDeleteData();
        } catch (Exception e) {
            logger.debug("registerEventBus. already register before");
        }
    }

    public final void registerBus() {
        try {
            EventBus.getDefault().register(this);
            this.loadAutoDeleteData();
        } catch (Exception e) {
            logger.debug("registerEventBus. already register before");
        }
    }

    static void logError(Throwable error) {
        logger.error(error, "loadDownloadList");
    }

    static void reportError(Throwable error) {
        logger.error(error, "refreshStatus");
    }

    public final void unregisterBus() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            logger.debug("unRegisterEventBus. NOT register " + this.getClass().getSimpleName() + " before");
        }
    }

    @Override
    public final void onDestroy() {
        // EventBus stops delivering to this presenter before the base class tears down.
        this.unregisterBus();
        super.onDestroy();
    }

    @Subscribe
    public final void onTaskCompleted(DownloadErrorEvent event) {
        // Reacts only to events for this manga, reloading with speedTracker as payload.
        if (event.number == this.request.number) {
            this.loadWithPayload(false, this.speedTracker);
        }
    }

    @Subscribe
    public final void onChapterDeleteCompleted(IntHolder event) {
        if (event.value == this.request.number) {
            this.load(false);
            this.loadAutoDeleteData();
        }
    }

    @Subscribe
    public final void onRequestCompleted(RequestProgressEvent event) {

        // A zero value means no estimate yet, so the first event seeds the average with its own
        // totalBytes and the smoothing step leaves it there. Later, an average of 1000 and
        // totalBytes of 2000 give 0.005*2000 + 0.995*1000 = 1005, cast down to a long.
        if (speedTracker.timePerRequest == 0L) {
            speedTracker.timePerRequest = event.totalBytes;
        }

        // smooth the download speed with an exponential moving average
        speedTracker.timePerRequest = (long) (0.005 * event.totalBytes + 0.995 * speedTracker.timePerRequest);

        // The average above is updated for every manga's events; only the reload is limited to
        // this manga.
        if (event.number != this.request.number) {
            return;
        }

        this.loadWithPayload(false, this.speedTracker);
    }

    public final void loadDownloadList() {
        // zip waits for both the flag query and the MangaLookupCallable result, pairs them through
        // BooleanPairCombiner and hands the result to DownloadLoadedFlagConsumer; errors go to
        // ErrorLogger3.
        Observable getLoadedDownload = Observable.zip(((CursorQueryApi) this.downloader).isFlagged(this.request.number), Observable.fromCallable(new MangaLookupCallable(this.store, this.request.number)), BooleanPairCombiner.INSTANCE);
        addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(getLoadedDownload)).subscribe(new
                DownloadLoadedFlagConsumer(this), ErrorLogger3.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /** Both flags are only waited for; the pair always maps to TRUE, as in the chapter-list dialog. */
    static Boolean combineFlags(Boolean flagged, Boolean expired) {
        return Boolean.TRUE;
    }

    public final void checkAutoDelete() {
        // pauseManga runs inside fromCallable, so it executes on subscription on whatever
        // scheduler the computation transformer applies. A thrown exception reaches
        // PauseErrorConsumer, and success goes to DownloadEditFlagConsumer.
        addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(Observable.fromCallable(() ->
                DownloadManager.pauseManga(this.store, this.request.number)))).subscribe(
                new DownloadEditFlagConsumer(this), PauseErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    public final void checkNewChapters() {
        // Runs resumeManga the same deferred way; success reloads the list through
        // ReloadBooleanConsumer and errors are logged by ResumeErrorConsumer.
        addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<Boolean>getComputationTransformer(), "composer is null").apply(Observable.fromCallable(() ->
                DownloadManager.resumeManga(this.store, this.request.number)))).subscribe(
                new ReloadBooleanConsumer(this), ResumeErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    public final void checkAutoDeleteData() {
        if (this.mangaSpecificData != null) {
            // Both the save result and any error are discarded by the no-op consumers.
            Observable<Boolean> saveSpecificData = chapterRepository.saveSpecificData(request.number, mangaSpecificData);
            Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<Boolean>getComputationTransformer(), "composer is null").apply(saveSpecificData)).subscribe(
                    AutoDeleteNoOpConsumer.INSTANCE, NoOpErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }

    }

    public final void loadAutoDeleteData() {
        // zip pairs the chapter-task list with the stored MangaSpecificData by emission index.
        // AutoDeleteCombiner updates the read ids and sticky count, then SetMangaDataMapper stores
        // the result in mangaSpecificData and emits true, which ResumeNoOpConsumer ignores.
        Observable combined = Observable.zip(this.downloader.getMangaChapters(this.request.number), this.chapterRepository.loadSpecificData(this.request.number), new AutoDeleteCombiner(this));
        SetMangaDataMapper mapper = new SetMangaDataMapper(this);
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        ObservableMap mapObservable = new ObservableMap<MangaSpecificData, Boolean>(combined, mapper);
        Function function = RxJavaPlugins.getOnObservableAssembly();
        if (function != null) {
            combined = (Observable) RxJavaPlugins.onAssembly(mapObservable);
        } else {
            combined = mapObservable;
        }
        addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(combined)).subscribe(
                ResumeNoOpConsumer.INSTANCE, InformAutoDeleteErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    public final void loadNewChapterData() {
        // Same zip-and-map shape with the auto-download chapter ids. NewChapterCombiner appends
        // unseen ids to the new-id list and reports the count, then MangaSpecificDataMapper runs
        // and PauseNoOpConsumer drops its result.
        Observable combined = Observable.zip(this.downloader.getAutoDownloadChapterIds(this.request.number), this.chapterRepository.loadSpecificData(this.request.number), new NewChapterCombiner(this));
        MangaSpecificDataMapper mapper = new MangaSpecificDataMapper(this);
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        ObservableMap mapObservable = new ObservableMap<MangaSpecificData, Boolean>(combined, mapper);
        Function function = RxJavaPlugins.getOnObservableAssembly();
        if (function != null) {
            combined = (Observable) RxJavaPlugins.onAssembly(mapObservable);
        } else {
            combined = mapObservable;
        }
        addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(combined)).subscribe(
                PauseNoOpConsumer.INSTANCE, InformNewChapterErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Subscribe(sticky = true)
    public final void onChapterListUpdated(PlainBase event) {
        // A sticky event is delivered even when it was posted before registering. The reload runs
        // on the main thread after 200 ms, and removing the event stops it from reaching later
        // registrations.
        new Handler(Looper.getMainLooper()).postDelayed(new RefreshRunnable(this), 200L);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true)
    public final void onCleanUpViewerData(EmptyMarker event) {
        // Same delayed, one-time handling as onChapterListUpdated, with ReloadTask as the posted
        // work.
        new Handler(Looper.getMainLooper()).postDelayed(new ReloadTask(this), 200L);
        EventBus.getDefault().removeStickyEvent(event);
    }
}
