/*
 * Presents the chapter reader. It opens chapters, streams their downloads into page lists, and
 * keeps one shared ChapterPageList in step with the view; that list holds the open chapter, its
 * loaded neighbours and two loading placeholders. openChapter prunes the list and starts a
 * replayed download stream. Each update goes through buildChapterContent into insertChapter and
 * loadAdjacentChapters, and also through handleDownloadEvent, which tracks loading state, error
 * pages, page status and preloading. currentChapter, its neighbours and the per-chapter
 * disposables are shared by all these paths. mReaderInfo and the chapter manager's list must be
 * loaded before a chapter opens.
 */
package com.zalsavel.mangarock.android.viewer;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.lib.model.ChapterInfo;
import com.zalsavel.mangarock.android.viewer.reader.BaseReader;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.RecyclerViewReader;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal.HorizontalReader;
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;
import com.zalsavel.mangarock.android.viewer.utils.ChapterManager;
import com.zalsavel.mangarock.android.viewer.utils.ChapterIndexCallable;

import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import zalsavel.AdPageItem;
import zalsavel.AdPlacements;
import zalsavel.AnalyticsLogger;
import zalsavel.AppComponentHolder2;
import io.reactivex.functions.BiFunction;
import zalsavel.BoundaryPage;
import zalsavel.ReadingBreakPageItem;
import zalsavel.IntValueA;
import zalsavel.ChapterPageList;
import zalsavel.ChapterPageList$1;
import zalsavel.ChapterRepository;
import kotlin.collections.CollectionsKt;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.util.ConnectConsumer;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.functions.Consumer;
import zalsavel.PagesModel;
import zalsavel.DialogHelper;
import zalsavel.DisplaySettings;
import io.reactivex.disposables.Disposable;
import zalsavel.RecordMarkerD;
import zalsavel.DownloadEventsMapper;
import zalsavel.DownloadPageList;
import zalsavel.DownloadRestartCallable;
import zalsavel.DownloadUpdate;
import zalsavel.EmptyModel2;
import zalsavel.ChapterError;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import io.reactivex.internal.functions.Functions;
import zalsavel.IdGenerator;
import zalsavel.ScaledPage;
import zalsavel.ImageUrlItem;
import kotlin.collections.IndexedValue;
import zalsavel.AppComponentHolder;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.Logger;
import kotlin.jvm.internal.Lambda;
import zalsavel.MainConfig;
import zalsavel.MangaListRefreshAllEvent;
import zalsavel.MangaDatabase;
import zalsavel.MangaSpecificDataStore;
import zalsavel.HandlerModel;
import zalsavel.NativePageConfig;
import zalsavel.NetworkUtils;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableFlattenIterable;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.ObservableSource;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import zalsavel.PageItem;
import zalsavel.BasePage;
import zalsavel.PageMetrics;
import zalsavel.PageProcessor;
import zalsavel.WebtoonRatioCheck;
import android.util.Pair;
import zalsavel.PageRole;
import io.reactivex.functions.Predicate;
import zalsavel.Chapter2;
import zalsavel.MangaSummary;
import zalsavel.ReaderSettings;
import zalsavel.RecentMangaStore;
import zalsavel.PageRange;
import kotlin.jvm.internal.Ref;
import io.reactivex.plugins.RxJavaPlugins;
import zalsavel.RxPresenter;
import zalsavel.RxSubjects;
import zalsavel.RxTransformers;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import zalsavel.SyncSettingsMarker;
import zalsavel.Tracer;
import kotlin.Unit;
import zalsavel.UserAccountManager;
import zalsavel.ViewerDisplayConfig;
import zalsavel.AdSource;
import zalsavel.ViewerFlags;
import zalsavel.ConfigMarker;
import zalsavel.ModelBase2;

/**
 * Presenter state outlives chapter switches: the open chapter and its neighbours, the page list
 * handed to the view, per-chapter disposables and the Rx streams that feed them. Most members read
 * currentChapter, which is null until the first openChapter; the generated checks throw
 * UninitializedPropertyAccessException when it is read before then.
 */
public final class ViewerPresenter extends RxPresenter<ViewerActivity> {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Class-wide logger tagged "PresenterViewer", assigned once in the static block and returned
     * by getClassLogger.
     */
    static final Logger LOG;
    /**
     * The injected fields below stay null until the inject call at the end of the constructor.
     * Every read of them in this class checks for null first and throws
     * UninitializedPropertyAccessException naming the field.
     */
    @Inject
    public UserAccountManager accountRepository;
    @Inject
    public ChapterRepository chapterRepo;
    @Inject
    public RecordMarkerD mDownloadConfig;
    @Inject
    public MangaSpecificDataStore mSettingsRepository;
    @Inject
    public SyncSettingsMarker mSyncConfig;
    @Inject
    public MangaDatabase mangaRepo;
    @Inject
    public ConfigMarker prefs;
    @Inject
    public RecentMangaStore recentRepository;
    /**
     * Ad source for in-chapter ad pages. Nothing in this class assigns it, and insertAdPages
     * throws if it is still null when a new page list is built.
     */
    AdSource mPageAdHandler;
    boolean chapterLocked;
    /**
     * Holds the page-building subscription of the open chapter. openChapter removes the old one
     * and creates a new one on every call that gets past its same-chapter check.
     */
    public CompositeDisposable chapterSubscription;
    /**
     * pendingPage, pendingReload, analyticsKey and sourceName are read in this class only to pass
     * them to AnalyticsLogger.logMangaChapterRead; a null sourceName is sent as an empty string.
     */
    int pendingPage;
    /**
     * Subscription of the next-chapter preload. preloadNextChapter replaces it, and openChapter
     * removes and clears it so a preload is not kept across a chapter switch.
     */
    private CompositeDisposable nextChapterSubscription;
    /**
     * Volatile because helper callbacks read and write it through the static accessors, possibly
     * from other threads; applyReaderSettings resets it to false before subscribing.
     */
    private volatile boolean skipNextReload;
    /**
     * Set through setWebtoonMode$cp. insertAdPages reads it together with the display config's
     * optimizeForWebtoon flag to pick edge ads over spread ads.
     */
    private boolean webtoonMode;
    boolean pendingReload;
    /**
     * Its height field is read as an adapter position by the error branch of handleDownloadEvent,
     * to decide where to scroll after a chapter's pages are replaced.
     */
    public PageMetrics scrollTarget;
    String sourceName;
    /**
     * Manga, source and id for this viewer. It must be set before observeReaderInfo, before any
     * download is prepared (prepareChapterInfo) and before releaseReadingProgress runs.
     */
    public MangaSummary mReaderInfo;
    /**
     * previousChapter and nextChapter are the neighbours of currentChapter in the chapter
     * manager's order. They are recomputed on every openChapter and are null at either end of that
     * list.
     */
    Chapter2 previousChapter;
    String analyticsKey;
    public Chapter2 currentChapter;
    /**
     * openChapter sets it to false; other code sets it through setChapterOpen$cp.
     */
    public boolean chapterOpen;
    Chapter2 nextChapter;
    /**
     * Ad source for the chapter-end entry. buildChapterContent reads it only when the chapter has
     * a following chapter.
     */
    AdSource mReadingBreakAdHandler;
    /**
     * Shared download handler. The presenter starts, restarts and deletes chapter downloads
     * through it by chapter id.
     */
    public final DownloadHandler downloadHandler;
    /**
     * Per-chapter page measurement state. openChapter clears its caches and counters each time a
     * chapter opens.
     */
    private final PageProcessor pageProcessor;
    /**
     * Source of the random ad placement in insertAdPages.
     */
    private final Random random;
    /**
     * Page list of every chapter shown in the reader. It is handed to the view through
     * setPageManager after each change.
     */
    public final ChapterPageList dataManager;
    private final Tracer.TraceSection logger;
    /**
     * Derives page ids either from a fixed string key or from a (chapter id, index) pair.
     */
    private final IdGenerator idGenerator;
    /**
     * Chapter id and page restored from the saved bundle in onCreate; both stay -1 when absent.
     */
    int savedChapterId;
    int savedChapterPage;
    /**
     * Placeholder pages kept at the front and at the end of the page list while a previous or next
     * chapter exists. loadAdjacentChapters adds and removes them, and placeChapter checks them to
     * choose between prepend, append and insert.
     */
    private BoundaryPage prevLoadingPage;
    private BoundaryPage nextLoadingPage;

    static {
        // Built once per class load; the check turns a null logger into an exception during class
        // initialisation.
        Logger localLogger = Logger.createLogger().tag("PresenterViewer").reset();
        Intrinsics.checkExpressionValueIsNotNull(localLogger, "LLogger.getLocalLogger()\u2026g(\"PresenterViewer\").on()");
        LOG = localLogger;
    }

    /**
     * The static accessors here and below let helper classes reach private presenter state; each
     * only reads or writes one field or forwards one call.
     */
    public static final PageProcessor getPageProcessor$cp(ViewerPresenter presenter) {
        return presenter.pageProcessor;
    }

    /**
     * Emits the manga's chapters whose id equals chapterId. The list from ChapterIndexCallable is
     * flattened into single items and filtered by ChapterIdFilter. Nothing runs until
     * subscription, and an id with no match completes without emitting.
     */
    public static final Observable loadChapter(ViewerPresenter presenter, Manga manga, int chapterId) {
        ChapterPageList pageList = presenter.dataManager;
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        ChapterManager manager = pageList.chapterManager;
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        Observable chapters = Observable.fromCallable((Callable) new ChapterIndexCallable(manager, manga));
        Intrinsics.checkExpressionValueIsNotNull(chapters, "Observable.fromCallable \u2026)\n            }\n        }");
        // ListPassthrough returns the emitted list itself, so ObservableFlattenIterable emits its
        // elements one by one.
        Function flattenMapper = (Function) ListPassthrough.INSTANCE;
        ObjectHelper.requireNonNull(flattenMapper, "mapper is null");
        Observable flattened = new ObservableFlattenIterable<>(chapters, flattenMapper);
        // The global RxJavaPlugins assembly hook is applied here by hand to these operators, which
        // are built directly rather than through the Observable methods.
        Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
        Observable flattenedObservable = assemblyHook != null ? (Observable) RxJavaPlugins.onAssembly(flattened) : flattened;
        Predicate idPredicate = (Predicate) new ChapterIdFilter<>(chapterId);
        ObjectHelper.requireNonNull(idPredicate, "predicate is null");
        // ChapterIdFilter keeps an item only when its id equals chapterId; duplicate ids would all
        // pass.
        ObservableFilter filtered = new ObservableFilter<>(flattenedObservable, idPredicate);
        Function filterHook = RxJavaPlugins.getOnObservableAssembly();
        Observable result;
        if (filterHook != null) {
            result = (Observable) RxJavaPlugins.onAssembly(filtered);
        } else {
            result = filtered;
        }
        Intrinsics.checkExpressionValueIsNotNull(result, "dataManager.loadChapter(\u2026 x -> x.id == chapterId }");
        return result;
    }

    /**
     * Entry points used by the subscriber lambdas so that they run the same insert and placeholder
     * logic as direct calls.
     */
    public static final void insertChapterFor(ViewerPresenter presenter, Chapter2 chapter) {
        presenter.insertChapter(chapter);
    }

    public static final void loadAdjacentChaptersFor(ViewerPresenter presenter) {
        presenter.loadAdjacentChapters();
    }

    /**
     * Resolves the reading mode and direction and applies them to the view. Mode comes from
     * "viewer-reading-mode": true means horizontal. Direction comes from MangaSummary when auto
     * direction is on, and from the stored setting otherwise.
     */
    public static final void applyReaderSettings(ViewerPresenter presenter, ViewerActivity view, MangaSummary data, boolean reloadChapter) {
        ConfigMarker modePrefs = presenter.prefs;
        if (modePrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
        }
        RxViewerSettings.ReadingMode readingMode;
        if (modePrefs.getBoolean("viewer-reading-mode")) {
            readingMode = RxViewerSettings.ReadingMode.HORIZONTAL;
        } else {
            readingMode = RxViewerSettings.ReadingMode.VERTICAL;
        }
        // Three separate preference reads: mode, whether direction is automatic, and the stored
        // direction. The stored direction is only used when automatic direction is off.
        ConfigMarker autoDirectionPrefs = presenter.prefs;
        if (autoDirectionPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
        }
        boolean autoReadingDirection = autoDirectionPrefs.getBoolean("viewer-auto-reading-direction");
        ConfigMarker directionPrefs = presenter.prefs;
        if (directionPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
        }
        boolean settingDirection = directionPrefs.getBoolean("viewer-reading-direction");
        Observable readingDirection;
        if (autoReadingDirection) {
            ReaderSettings.Companion companion = ReaderSettings.Companion;
            MangaSummary info = presenter.mReaderInfo;
            if (info == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mReaderInfo");
            }
            // Automatic direction follows the manga through an observable, so a later change there
            // re-runs the settings below.
            readingDirection = ReaderSettings.Companion.observeReadingDirection(info);
        } else {
            // A fixed direction emits once and never changes during this subscription.
            readingDirection = Observable.just(Boolean.valueOf(settingDirection));
            Intrinsics.checkExpressionValueIsNotNull(readingDirection, "Observable.just<Boolean>(settingDirection)");
        }
        // Reset before the settings stream is subscribed, so the callbacks below start from false.
        presenter.skipNextReload = false;
        MangaSpecificDataStore mSettingsRepository = presenter.mSettingsRepository;
        if (mSettingsRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSettingsRepository");
        }
        MangaSummary info = presenter.mReaderInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mReaderInfo");
        }
        Manga manga = info.manga;
        Intrinsics.checkExpressionValueIsNotNull(manga, "mReaderInfo.manga");
        // Per-manga setting count. combineLatest emits again whenever either the direction or this
        // count emits, so the settings are applied again on each change.
        Observable<Integer> specificCount = mSettingsRepository.getSpecificCount(manga.getId());
        // Mutable flag shared by LtrSettingCombiner and both subscribers below; it starts false
        // for each call.
        Ref.BooleanRef resetReadingMode = new Ref.BooleanRef();
        resetReadingMode.element = false;
        Observable settings = Observable.combineLatest((ObservableSource) readingDirection, (ObservableSource) specificCount,
                (BiFunction) new LtrSettingCombiner(resetReadingMode))
                .flatMap((Function) new ViewerSettingResolver(presenter, readingMode, data), false,
                        Integer.MAX_VALUE, Observable.bufferSize());
        // The stream is added to the presenter's disposables and passed through the computation
        // transformer. ViewerPresenter$13 handles each value and ViewerPresenter$14 any error;
        // both get the view, the shared flag and reloadChapter.
        presenter.add(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(settings))
                .subscribe((Consumer) new ViewerPresenter$13(presenter, view, resetReadingMode, reloadChapter),
                (Consumer) new ViewerPresenter$14(presenter, view, readingMode, resetReadingMode, reloadChapter),
                Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    public static final void setChapterOpen$cp(ViewerPresenter presenter, boolean chapterOpen) {
        presenter.chapterOpen = chapterOpen;
    }

    public static final void setSkipNextReload$cp(ViewerPresenter presenter, boolean skipNextReload) {
        presenter.skipNextReload = skipNextReload;
    }

    public static final boolean isSkipNextReload(ViewerPresenter presenter) {
        return presenter.skipNextReload;
    }

    public static final ChapterPageList getDataManager$cp(ViewerPresenter presenter) {
        return presenter.dataManager;
    }

    /**
     * Matches each page to its download request and starts work by the request's flag: 4
     * prefetches the page, 3 loads its image, and other flags leave it. Nothing happens when
     * pageList is null, which buildChapterContent returns for a chapter in state 2.
     */
    public static final void updatePageStates(ViewerPresenter presenter, DownloadPageList pageList, Chapter2 chapter) {
        if (pageList != null) {
            // The pages from getImagePageList are matched to creditPages by position. They must
            // not be null when creditPages exists, or throwNpe fires.
            List<ScaledPage> creditPages = chapter.getImagePageList();
            AbstractList creditRequests = pageList.creditPages;
            if (creditRequests != null) {
                if (creditPages == null) {
                    Intrinsics.throwNpe();
                }
                Iterable iterable = (Iterable) creditPages;
                Intrinsics.checkParameterIsNotNull(iterable, "receiver$0");
                for (IndexedValue item : (Iterable<IndexedValue>) CollectionsKt.withIndex(iterable)) {
                    Object request = creditRequests.get(item.getIndex());
                    Intrinsics.checkExpressionValueIsNotNull(request, "it[item.index]");
                    ImageUrlItem download = (ImageUrlItem) request;
                    // Both flags are tested separately; a request has one flag value, so at most
                    // one of the two calls runs per page.
                    if (download.flags == 4) {
                        presenter.prefetchPage((ScaledPage) item.getValue());
                    }
                    if (download.flags == 3) {
                        presenter.loadPageImage((ScaledPage) item.getValue());
                    }
                }
            }
            // Image pages are matched to pageList.pages with credit pages skipped. Example: pages
            // [credit, A, B] give A request 0 and B request 1.
            int extraPageCount = 0;
            List<ScaledPage> imagePages = chapter.getImagePages();
            if (imagePages == null) {
                Intrinsics.throwNpe();
            }
            Iterable iterable = (Iterable) imagePages;
            Intrinsics.checkParameterIsNotNull(iterable, "receiver$0");
            for (IndexedValue item : (Iterable<IndexedValue>) CollectionsKt.withIndex(iterable)) {
                // credit pages have no matching image request, so shift the index past them
                if (((ScaledPage) item.getValue()).mode == PageRole.CREDIT) {
                    extraPageCount++;
                    continue;
                }
                Object request = pageList.pages.get(item.getIndex() - extraPageCount);
                Intrinsics.checkExpressionValueIsNotNull(request, "wrapper.imageRequests[item.index - extraPageCount]");
                ImageUrlItem download = (ImageUrlItem) request;
                if (download.flags == 4) {
                    presenter.prefetchPage((ScaledPage) item.getValue());
                }
                if (download.flags == 3) {
                    presenter.loadPageImage((ScaledPage) item.getValue());
                }
            }
        }
    }

    /**
     * Written by helpers; insertAdPages reads it on the next page build.
     */
    public static final void setWebtoonMode$cp(ViewerPresenter presenter, boolean webtoonMode) {
        presenter.webtoonMode = webtoonMode;
    }

    public static final DownloadHandler getDownloadHandler$cp(ViewerPresenter presenter) {
        return presenter.downloadHandler;
    }

    public static final Logger getClassLogger() {
        return LOG;
    }

    public static final Tracer.TraceSection getTimberLogger$cp(ViewerPresenter presenter) {
        return presenter.logger;
    }

    /**
     * Reached from the public constructor with mask 15. It builds with
     * DownloadHandler.getInstance() and a fresh PageProcessor, Random and ChapterPageList.
     */
    private ViewerPresenter(DownloadHandler downloader, PageProcessor pageProcessor, Random random, ChapterPageList dataManager, int mask) {
        this(DownloadHandler.getInstance(), new PageProcessor(), new Random(), new ChapterPageList());
    }

    /**
     * Stores the collaborators, builds the two loading placeholders and then runs injection. Until
     * that last step, every injected field is still null.
     */
    private ViewerPresenter(DownloadHandler downloader, PageProcessor pageProcessor, Random random, ChapterPageList dataManager) {
        super();
        Intrinsics.checkParameterIsNotNull(downloader, "downloader");
        Intrinsics.checkParameterIsNotNull(pageProcessor, "pageProcessor");
        Intrinsics.checkParameterIsNotNull(random, "random");
        Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
        this.downloadHandler = downloader;
        this.pageProcessor = pageProcessor;
        this.random = random;
        this.dataManager = dataManager;
        Tracer.TraceSection tree = Tracer.tag("ViewerPresenter");
        Intrinsics.checkExpressionValueIsNotNull(tree, "Tracer.tag(\"ViewerPresenter\")");
        this.logger = tree;
        this.idGenerator = new IdGenerator();
        // -1 means no saved chapter or page; onCreate uses the same value when a key
        // is absent.
        this.savedChapterId = -1;
        this.savedChapterPage = -1;
        BoundaryPage.Token prevCompanion = BoundaryPage.marker;
        // Placeholder ids come from fixed keys, so the same two ids are used for the placeholders
        // whatever chapter is open.
        long prevId = this.idGenerator.getIdForIdentity("PREV_CHAPTER_ID");
        // Each placeholder wraps a new empty chapter; previous gets -1 and next gets -2 as its
        // last argument.
        this.prevLoadingPage = new BoundaryPage(prevId, new Chapter2(new MangaChapter(), -1), -1);
        BoundaryPage.Token nextCompanion = BoundaryPage.marker;
        long nextId = this.idGenerator.getIdForIdentity("NEXT_CHAPTER_ID");
        this.nextLoadingPage = new BoundaryPage(nextId, new Chapter2(new MangaChapter(), -1), -2);
        // Injection runs last, after every final field is assigned.
        AppComponentHolder.instance.appInjector.inject(this);
    }

    /**
     * Requires mReaderInfo to be set; it is wrapped once and passed to applyReaderSettings through
     * subscribe.
     */
    public final void observeReaderInfo(final boolean reloadChapter) {
        MangaSummary info = this.mReaderInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mReaderInfo");
        }
        Observable observable = Observable.just(info);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just(mReaderInfo)");
        // Invoked with the view and the wrapped MangaSummary. It forwards to applyReaderSettings
        // with the reloadChapter value captured from the call.
        final class ReaderSettingsAction extends Lambda implements Function2 {
            @Override
            public final Object invoke(Object o1, Object o2) {
                ViewerActivity activity = (ViewerActivity) o1;
                MangaSummary data = (MangaSummary) o2;
                Intrinsics.checkParameterIsNotNull(activity, "view");
                ViewerPresenter presenter = ViewerPresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(data, "data");
                ViewerPresenter.applyReaderSettings(presenter, activity, data, reloadChapter);
                return Unit.INSTANCE;
            }

            ReaderSettingsAction() {
                super(2);
            }
        }
        // No error handler is passed.
        subscribe(observable, (Function2) new ReaderSettingsAction(), null);
    }

    /**
     * The chapter id and page are saved only while a chapter is open; onCreate reads
     * them back into savedChapterId and savedChapterPage.
     */
    @Override
    public final void onSave(Bundle bundle) {
        super.onSave(bundle);
        if (this.currentChapter != null) {
            if (bundle != null) {
                Chapter2 chapter = this.currentChapter;
                if (chapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                }
                bundle.putInt("active_chapter_id", chapter.id);
            }
            if (bundle != null) {
                Chapter2 chapter = this.currentChapter;
                if (chapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                }
                bundle.putInt("active_chapter_page", chapter.currentPage);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A null bundle, as on a fresh start, keeps both values at -1.
        if (bundle != null) {
            this.savedChapterId = bundle.getInt("active_chapter_id", -1);
            this.savedChapterPage = bundle.getInt("active_chapter_page", -1);
        }
    }

    @Override
    public final void onDestroy() {
        // Deletes the open chapter's downloads before the base teardown; nothing is deleted when
        // no chapter was ever opened.
        if (this.currentChapter != null) {
            DownloadHandler handler = this.downloadHandler;
            Chapter2 chapter = this.currentChapter;
            if (chapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            handler.deleteMangaDownloads(chapter.id);
        }
        super.onDestroy();
    }

    /**
     * Default-argument bridge. Bit 4 of mask replaces pageAnchor with a new ViewerFlags(0, 1)
     * marked consumed, so openChapter keeps the chapter's stored currentPage. openNextChapter
     * passes mask 6 (bit 4 set); openPreviousChapter passes mask 2 and keeps its own anchor.
     */
    public static void openChapterWithDefaults(ViewerPresenter presenter, Chapter2 chapter, boolean force, ViewerFlags pageAnchor, int mask) {
        if ((mask & 4) != 0) {
            ViewerFlags.Companion companion = ViewerFlags.Companion;
            pageAnchor = new ViewerFlags(0, 1);
            ViewerFlags.markConsumed(pageAnchor, true);
        }
        presenter.openChapter(chapter, false, pageAnchor);
    }

    /**
     * Opens a chapter. It prunes the page list to the chapter and its neighbours and resets
     * per-chapter state. Then it either streams the chapter's download into pages, or reinserts
     * the chapter as it is when its download is finished, or when it is in state 2 and not forced.
     * Reopening the same chapter without force returns at once.
     */
    public final void openChapter(final Chapter2 openChapter, boolean force, final ViewerFlags pageAnchor) {
        Intrinsics.checkParameterIsNotNull(openChapter, "openChapter");
        Intrinsics.checkParameterIsNotNull(pageAnchor, "pageAnchor");
        if (this.currentChapter != null) {
            int openId = openChapter.id;
            Chapter2 current = this.currentChapter;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            if (openId == current.id && !force) {
                return;
            }
        }
        // Runs only when a chapter is already open. The neighbours are looked up for openChapter,
        // not for the old chapter, so the kept window is centred on the new one.
        if (this.currentChapter != null) {
            ChapterPageList pageList = this.dataManager;
            Intrinsics.checkParameterIsNotNull(openChapter, "currentChapter");
            int openId = openChapter.id;
            ChapterManager manager = pageList.chapterManager;
            List<Chapter2> chapters = manager.chapters;
            if (chapters == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chapters");
            }
            // Bounded neighbour lookup: the position from chapterIndexes plus one, where any index
            // outside 0..size-1 gives null. Example: with 10 chapters, the chapter at position 9
            // gives index 10 and so no next chapter. The previous one uses minus one the same way.
            int nextIndex = manager.chapterIndexes.get(openId) + 1;
            Intrinsics.checkParameterIsNotNull(chapters, "receiver$0");
            Object nextItem;
            if (nextIndex >= 0) {
                Intrinsics.checkParameterIsNotNull(chapters, "receiver$0");
                if (nextIndex <= chapters.size() - 1) {
                    nextItem = chapters.get(nextIndex);
                } else {
                    nextItem = null;
                }
            } else {
                nextItem = null;
            }
            Chapter2 next = (Chapter2) nextItem;
            int previousId = openChapter.id;
            ChapterManager previousManager = pageList.chapterManager;
            List<Chapter2> previousChapters = previousManager.chapters;
            if (previousChapters == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chapters");
            }
            int previousIndex = previousManager.chapterIndexes.get(previousId) - 1;
            Intrinsics.checkParameterIsNotNull(previousChapters, "receiver$0");
            Object previousItem;
            if (previousIndex >= 0) {
                Intrinsics.checkParameterIsNotNull(previousChapters, "receiver$0");
                if (previousIndex <= previousChapters.size() - 1) {
                    previousItem = previousChapters.get(previousIndex);
                } else {
                    previousItem = null;
                }
            } else {
                previousItem = null;
            }
            Chapter2 previous = (Chapter2) previousItem;
            // The predicate fills removedChapters with the chapters it drops.
            ArrayList removedChapters = new ArrayList<>();
            List chapterList = (List) pageList.chapters;
            Function1 predicate = (Function1) new ChapterPageList$1(pageList, openChapter, next, previous, removedChapters);
            Intrinsics.checkParameterIsNotNull(chapterList, "receiver$0");
            Intrinsics.checkParameterIsNotNull(predicate, "predicate");
            // drops every chapter except the opened one and its neighbours; the dropped ones are collected
            CollectionsKt.removeAll(chapterList, predicate);
            // Progress of the current chapter is saved, with the dropped chapters handed over for
            // clean-up and marked as coming from a chapter change.
            releaseReadingProgress((List) removedChapters, true);
        }
        ChapterPageList pageList = this.dataManager;
        Intrinsics.checkParameterIsNotNull(openChapter, "openChapter");
        // currentChapterNumber only grows: opening a higher order raises it, and opening a lower
        // one keeps it and zeroes that chapter's serverTime. Example: at 12, opening 15 sets 15;
        // opening 9 leaves 12 and clears serverTime on chapter 9.
        if (openChapter.order > pageList.currentChapterNumber) {
            pageList.currentChapterNumber = openChapter.order;
        } else if (openChapter.order < pageList.currentChapterNumber) {
            openChapter.serverTime = 0L;
        }
        // Ratio caches and counters belong to one chapter, so they start empty for each chapter
        // that opens.
        PageProcessor processor = this.pageProcessor;
        processor.processedIds.clear();
        processor.ratioCache.clear();
        processor.extremeCount = 0;
        processor.spreadCount = 0;
        // currentChapter is switched before the neighbours are recomputed with the same bounded
        // lookup. Every callback below reads the new value.
        this.currentChapter = openChapter;
        ChapterPageList nextPageList = this.dataManager;
        int nextId = openChapter.id;
        ChapterManager nextManager = nextPageList.chapterManager;
        List<Chapter2> nextChapters = nextManager.chapters;
        if (nextChapters == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chapters");
        }
        int nextIndex = nextManager.chapterIndexes.get(nextId) + 1;
        Intrinsics.checkParameterIsNotNull(nextChapters, "receiver$0");
        Object nextItem;
        if (nextIndex >= 0) {
            Intrinsics.checkParameterIsNotNull(nextChapters, "receiver$0");
            if (nextIndex <= nextChapters.size() - 1) {
                nextItem = nextChapters.get(nextIndex);
            } else {
                nextItem = null;
            }
        } else {
            nextItem = null;
        }
        this.nextChapter = (Chapter2) nextItem;
        ChapterPageList previousPageList = this.dataManager;
        int previousId = openChapter.id;
        ChapterManager previousManager = previousPageList.chapterManager;
        List<Chapter2> previousChapters = previousManager.chapters;
        if (previousChapters == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chapters");
        }
        int previousIndex = previousManager.chapterIndexes.get(previousId) - 1;
        Intrinsics.checkParameterIsNotNull(previousChapters, "receiver$0");
        Object previousItem;
        if (previousIndex >= 0) {
            Intrinsics.checkParameterIsNotNull(previousChapters, "receiver$0");
            if (previousIndex <= previousChapters.size() - 1) {
                previousItem = previousChapters.get(previousIndex);
            } else {
                previousItem = null;
            }
        } else {
            previousItem = null;
        }
        this.previousChapter = (Chapter2) previousItem;
        // A fresh anchor, neither consumed nor handled, sets the start page from its type. A
        // consumed anchor keeps the saved page, and a handled one is dealt with in the content
        // mapper below.
        if (!pageAnchor.consumed && !pageAnchor.handled) {
            Chapter2 current = this.currentChapter;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            current.currentPage = pageAnchor.type;
        }
        // The view gets the pruned list before any new pages arrive.
        ViewerActivity view = getView();
        if (view != null) {
            view.setPageManager(this.dataManager);
        }
        this.chapterOpen = false;
        // Old subscriptions are taken out of the presenter's disposables and the fields cleared
        // before a new chapter subscription is created.
        CompositeDisposable oldSubscription = this.chapterSubscription;
        if (oldSubscription != null) {
            remove((Disposable) oldSubscription);
        }
        this.chapterSubscription = null;
        CompositeDisposable oldNextSubscription = this.nextChapterSubscription;
        if (oldNextSubscription != null) {
            remove((Disposable) oldNextSubscription);
        }
        this.nextChapterSubscription = null;
        this.chapterSubscription = new CompositeDisposable();
        Chapter2 current = this.currentChapter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
        }
        // The download path runs when the chapter has no download task or an unfinished one, and
        // it is not in state 2 unless forced.
        DownloadTask task = current.getDownloadTask();
        if (task != null ? !task.isFinished() : true) {
            Chapter2 loadingChapter = this.currentChapter;
            if (loadingChapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            if (loadingChapter.loadingState != 2 || force) {
                Observable events;
                // Forced: state 3 is set and published, then the download is restarted through the
                // handler and subscribed on the handler's scheduler.
                if (force) {
                    Chapter2 forcedChapter = this.currentChapter;
                    if (forcedChapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                    }
                    forcedChapter.loadingState = 3;
                    forcedChapter.progressSubject.onNext(3);
                    DownloadHandler handler = this.downloadHandler;
                    Chapter2 restartChapter = this.currentChapter;
                    if (restartChapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                    }
                    int restartId = restartChapter.id;
                    Observable restarted = Observable.fromCallable(new DownloadRestartCallable(handler, restartId))
                            .flatMap(new DownloadEventsMapper(handler), false, Integer.MAX_VALUE, Observable.bufferSize());
                    Scheduler scheduler = handler.scheduler;
                    events = restarted.subscribeOn(scheduler);
                } else {
                    DownloadHandler handler = this.downloadHandler;
                    Chapter2 downloadChapter = this.currentChapter;
                    if (downloadChapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                    }
                    int downloadId = downloadChapter.id;
                    Chapter2 infoChapter = this.currentChapter;
                    if (infoChapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                    }
                    // Otherwise the handler prepares the download with 3 as its first argument
                    // (preloadNextChapter passes 2) and the anchor's type as its last.
                    events = handler.prepareChapterDownload(3, downloadId, prepareChapterInfo(infoChapter), pageAnchor.type);
                }
                // replay() gives a connectable stream: both subscribers below share one download,
                // and each receives every event from connect onward.
                ConnectableObservable downloadEvents = events.replay();
                CompositeDisposable subscription = this.chapterSubscription;
                if (subscription != null) {
                    // Added to the presenter before it is filled, so presenter teardown also
                    // covers the page chain.
                    add((Disposable) subscription);
                    if (subscription != null) {
                        // Only events accepted by typeOneFilter build pages; every event still
                        // reaches handleDownloadEvent below.
                        Predicate readyFilter = (Predicate) ViewerPresenter$10.typeOneFilter;
                        ObjectHelper.requireNonNull(readyFilter, "predicate is null");
                        Observable filtered = new ObservableFilter<>(downloadEvents, readyFilter);
                        Function filterHook = RxJavaPlugins.getOnObservableAssembly();
                        Observable filteredEvents = filterHook != null ? (Observable) RxJavaPlugins.onAssembly(filtered) : filtered;
                        Function contentMapper = (Function) new Function() {
                            @Override
                            public final Object apply(Object o) {
                                DownloadUpdate update = (DownloadUpdate) o;
                                Intrinsics.checkParameterIsNotNull(update, "event");
                                // A handled anchor, as set by openPreviousChapter, reports the
                                // last page of the download to the handler. Example: 24 file names
                                // report page 23.
                                if (pageAnchor.handled) {
                                    DownloadHandler handler = ViewerPresenter.getDownloadHandler$cp(ViewerPresenter.this);
                                    Chapter2 chapter = ViewerPresenter.this.currentChapter;
                                    if (chapter == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                                    }
                                    handler.updateChapterPage(chapter.id, update.pageFilenames.size() - 1);
                                }
                                ViewerPresenter presenter = ViewerPresenter.this;
                                Chapter2 chapter = ViewerPresenter.this.currentChapter;
                                if (chapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                                }
                                // Content is built for currentChapter as it is when the event
                                // arrives.
                                return ViewerPresenter.buildChapterContent(presenter, update, chapter);
                            }
                        };
                        // Pages are built by the computation transformer and then applied in order
                        // by the map below.
                        Observable contentObservable = filteredEvents.map(contentMapper);
                        Observable composed = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(contentObservable));
                        Function pagesMapper = (Function) new Function() {
                            @Override
                            public final Object apply(Object o) {
                                Pair pair = (Pair) o;
                                Intrinsics.checkParameterIsNotNull(pair, "it");
                                Chapter2 chapter = ViewerPresenter.this.currentChapter;
                                if (chapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                                }
                                // Replaces the chapter's pages, then starts loads or prefetches
                                // for requests already flagged.
                                chapter.setPages((ArrayList) pair.second);
                                ViewerPresenter presenter = ViewerPresenter.this;
                                DownloadPageList pageList = (DownloadPageList) pair.first;
                                Chapter2 updatedChapter = ViewerPresenter.this.currentChapter;
                                if (updatedChapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                                }
                                ViewerPresenter.updatePageStates(presenter, pageList, updatedChapter);
                                return Unit.INSTANCE;
                            }
                        };
                        ObjectHelper.requireNonNull(pagesMapper, "mapper is null");
                        ObservableMap pages = new ObservableMap<>(composed, pagesMapper);
                        Function pagesHook = RxJavaPlugins.getOnObservableAssembly();
                        Observable pagesObservable;
                        if (pagesHook != null) {
                            pagesObservable = (Observable) RxJavaPlugins.onAssembly(pages);
                        } else {
                            pagesObservable = pages;
                        }
                        Intrinsics.checkExpressionValueIsNotNull(pagesObservable, "downloadEvents.filter {\n\u2026currentChapter)\n        }");
                        final class ChapterOpenAction extends Lambda implements Function2 {
                            @Override
                            public final Object invoke(Object o, Object o1) {
                                ViewerActivity activity = (ViewerActivity) o;
                                Intrinsics.checkParameterIsNotNull(activity, "view");
                                ViewerPresenter presenter = ViewerPresenter.this;
                                Chapter2 chapter = ViewerPresenter.this.currentChapter;
                                if (chapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                                }
                                // On each page update the chapter is reinserted and the
                                // placeholders refreshed. The scroll position is set from the
                                // saved page while it is still 0, then the view is told.
                                ViewerPresenter.insertChapterFor(presenter, chapter);
                                ViewerPresenter.loadAdjacentChaptersFor(ViewerPresenter.this);
                                Chapter2 positionChapter = ViewerPresenter.this.currentChapter;
                                if (positionChapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                                }
                                // A scrollPosition of 0 is treated as unset: it is derived from
                                // currentPage through indexOfPage for this chapter id.
                                if (positionChapter.scrollPosition == 0) {
                                    Chapter2 target = ViewerPresenter.this.currentChapter;
                                    if (target == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                                    }
                                    ChapterPageList pageList = ViewerPresenter.getDataManager$cp(ViewerPresenter.this);
                                    Chapter2 pageChapter = ViewerPresenter.this.currentChapter;
                                    if (pageChapter == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                                    }
                                    int page = pageChapter.currentPage;
                                    Chapter2 idChapter = ViewerPresenter.this.currentChapter;
                                    if (idChapter == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                                    }
                                    target.scrollPosition = pageList.indexOfPage(page, idChapter.id);
                                }
                                Chapter2 changedChapter = ViewerPresenter.this.currentChapter;
                                if (changedChapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                                }
                                activity.onCurrentChapterChanged(changedChapter);
                                return Unit.INSTANCE;
                            }

                            ChapterOpenAction() {
                                super(2);
                            }
                        }
                        final class ErrorAction extends Lambda implements Function2 {
                            @Override
                            public final Object invoke(Object o, Object o1) {
                                ViewerActivity activity = (ViewerActivity) o;
                                Throwable e = (Throwable) o1;
                                Intrinsics.checkParameterIsNotNull(activity, "view");
                                Intrinsics.checkParameterIsNotNull(e, "<anonymous parameter 1>");
                                Chapter2 chapter = ViewerPresenter.this.currentChapter;
                                if (chapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                                }
                                // On a stream error the view is told the chapter finished loading,
                                // as the current one.
                                activity.onChapterLoaded(chapter, true);
                                return Unit.INSTANCE;
                            }

                            ErrorAction() {
                                super(2);
                            }
                        }
                        // The page chain lives in chapterSubscription, so the next openChapter
                        // removes it.
                        subscription.add(subscribeWithNext(pagesObservable, (Function2) new ChapterOpenAction(), (Function2) new ErrorAction()));
                    }
                }
                Chapter2 disposableChapter = this.currentChapter;
                if (disposableChapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                }
                // Each chapter keeps its own disposable, created on first use and added to the
                // presenter. Work from loadPageImage, prefetchPage and checkPageRatio subscribes
                // into it.
                if (disposableChapter.disposable == null) {
                    Chapter2 chapter = this.currentChapter;
                    if (chapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                    }
                    chapter.disposable = new CompositeDisposable();
                }
                Chapter2 eventChapter = this.currentChapter;
                if (eventChapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                }
                CompositeDisposable chapterDisposable = eventChapter.disposable;
                if (chapterDisposable != null) {
                    add((Disposable) chapterDisposable);
                    if (chapterDisposable != null) {
                        // Every event, including those the filter dropped, goes to
                        // handleDownloadEvent with preloadNext true. It is bound to openChapter,
                        // not to whatever chapter is current when the event arrives.
                        chapterDisposable.add(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(downloadEvents)).subscribe((Consumer) new Consumer() {
                            @Override
                            public final void accept(Object o) {
                                DownloadUpdate update = (DownloadUpdate) o;
                                ViewerPresenter presenter = ViewerPresenter.this;
                                Chapter2 chapter = openChapter;
                                Intrinsics.checkExpressionValueIsNotNull(update, "it");
                                ViewerPresenter.handleDownloadEvent(presenter, chapter, update, true);
                            }
                        }, (Consumer) new Consumer() {
                            // Errors show a download-failed toast and close the progress dialog,
                            // each only while a view is attached.
                            @Override
                            public final void accept(Object o) {
                                Throwable e = (Throwable) o;
                                ViewerActivity activity = ViewerPresenter.this.getView();
                                if (activity != null) {
                                    activity.showErrorToast(e,
                                            com.zalsavel.mangarock.android.app.R.string.photoviewer_download_failed_with_error);
                                }
                                if ((ViewerActivity) ViewerPresenter.this.getView() != null) {
                                    DialogHelper.dismissProgressDialog();
                                }
                            }
                        }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                    }
                }
                // The replayed stream shares one download between the page chain and the event
                // handler. Both subscribe on an io thread, after this connect may already have
                // emitted the first updates, so each gets the updates it missed. The connection
                // disposable is not kept; this chain ends through the subscribers' disposables.
                ConnectConsumer connectConsumer = new ConnectConsumer();
                downloadEvents.connect(connectConsumer);
                Disposable connection = connectConsumer.disposable;
                // Returns so the already-loaded path below does not also run.
                return;
            }
        }
        // Reached when the download is finished, or when the chapter is in state 2 and not forced:
        // the chapter is reinserted with the pages it already has.
        CompositeDisposable subscription = this.chapterSubscription;
        if (subscription != null) {
            add((Disposable) subscription);
            if (subscription != null) {
                Chapter2 loadedChapter = this.currentChapter;
                if (loadedChapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                }
                Observable observable = Observable.just(loadedChapter);
                Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just(currentChapter)");
                // Inserts the chapter, refreshes the placeholders and notifies the view, without
                // recomputing the scroll position.
                final class ChapterSetAction extends Lambda implements Function2 {
                    @Override
                    public final Object invoke(Object o, Object o1) {
                        ViewerActivity activity = (ViewerActivity) o;
                        Chapter2 data = (Chapter2) o1;
                        Intrinsics.checkParameterIsNotNull(activity, "view");
                        ViewerPresenter presenter = ViewerPresenter.this;
                        Intrinsics.checkExpressionValueIsNotNull(data, "data");
                        ViewerPresenter.insertChapterFor(presenter, data);
                        ViewerPresenter.loadAdjacentChaptersFor(ViewerPresenter.this);
                        activity.onCurrentChapterChanged(data);
                        return Unit.INSTANCE;
                    }

                    ChapterSetAction() {
                        super(2);
                    }
                }
                subscription.add(subscribeWithNext(observable, (Function2) new ChapterSetAction(), null));
            }
        }
    }

    /**
     * Appends one ScaledPage per image request after the pages already in the list. pageIndex
     * continues from the list size: with a leading credit already present, requests 0, 1 and 2 get
     * pageIndex 1, 2 and 3. The page id is built from the request's position (0, 1, 2), not from
     * pageIndex.
     */
    private final void buildChapterPages(Chapter2 chapter, ArrayList<BasePage> pageItems, List<ImageUrlItem> imageRequests) {
        int lastPageIndex = pageItems.size();
        ConfigMarker prefs = this.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
        }
        // Read once for the whole batch. When set, each new page gets the view's scale, or 1.0
        // when no view is attached.
        boolean autoLockZoom = prefs.getBoolean("viewer-auto-lock-zoom");
        Iterable iterable = (Iterable) imageRequests;
        Intrinsics.checkParameterIsNotNull(iterable, "receiver$0");
        for (IndexedValue item : (Iterable<IndexedValue>) CollectionsKt.withIndex(iterable)) {
            int pageIndex = lastPageIndex + item.getIndex();
            // Each page keeps the request's own index as its request index, which findPage later
            // matches against download events.
            ScaledPage pageItem = new ScaledPage(this.idGenerator.getIdForPair(chapter.id, item.getIndex()), chapter,
                    ((ImageUrlItem) item.getValue()).index, pageIndex, null);
            pageItem.sourcePath = ((ImageUrlItem) item.getValue()).data;
            if (autoLockZoom) {
                ViewerActivity activity = getView();
                float scale;
                if (activity != null) {
                    scale = activity.scale;
                } else {
                    scale = 1.0F;
                }
                ViewerActivity readerActivity = getView();
                // In the horizontal reader the scale is raised to at least the page's minimum
                // zoom. Example: a view scale of 0.8 with min zoom 1.0 gives 1.0; a scale of 1.5
                // stays.
                if ((readerActivity != null ? readerActivity.reader : null) instanceof HorizontalReader) {
                    float minZoom = pageItem.getMinZoom();
                    if (scale <= minZoom) {
                        scale = minZoom;
                    }
                }
                pageItem.setScale(scale);
            }
            pageItems.add(pageItem);
        }
    }

    /**
     * Inserts ad pages into a freshly built page list and shifts the current chapter's
     * scrollPosition so it still points at the same page. It runs only when the ad source is ready
     * and the list has at least two items.
     */
    private final void insertAdPages(Chapter2 chapter, ArrayList<BasePage> pageItems, List<ImageUrlItem> imageRequests) {
        AdSource adHandler = this.mPageAdHandler;
        if (adHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPageAdHandler");
        }
        if (adHandler.isReady() && pageItems.size() > 1 && pageItems.size() > 0) {
            // Placement comes from the "server-ads-config" object; the checks throw if any level
            // of it is missing.
            AdPlacements adsConfig = (AdPlacements) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class);
            Intrinsics.checkExpressionValueIsNotNull(adsConfig, "ConfigUtils.getAdsConfig()");
            NativePageConfig viewerNativePage = adsConfig.pageNativeAd;
            Intrinsics.checkExpressionValueIsNotNull(viewerNativePage, "ConfigUtils.getAdsConfig().viewerNativePage");
            MainConfig positions = viewerNativePage.positions;
            Intrinsics.checkExpressionValueIsNotNull(positions, "ConfigUtils.getAdsConfig\u2026iewerNativePage.positions");
            ViewerDisplayConfig mainPosition = positions.main;
            Intrinsics.checkExpressionValueIsNotNull(mainPosition, "ConfigUtils.getAdsConfig\u2026ge.positions.mainPosition");
            DisplaySettings display = mainPosition.display;
            Intrinsics.checkExpressionValueIsNotNull(display, "display");
            if (display.optimizeForWebtoon && this.webtoonMode) {
                // webtoon mode: one ad before the first page and one after the last
                long firstId = this.idGenerator.getIdForPair(chapter.id, pageItems.get(0).pageIndex);
                AdSource firstHandler = this.mPageAdHandler;
                if (firstHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPageAdHandler");
                }
                int firstIndex = pageItems.get(0).pageIndex;
                pageItems.add(0, new AdPageItem(firstId, firstHandler, chapter, firstIndex));
                long lastId = this.idGenerator.getIdForPair(chapter.id, ((BasePage) CollectionsKt.last((List) pageItems)).pageIndex);
                AdSource lastHandler = this.mPageAdHandler;
                if (lastHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPageAdHandler");
                }
                int lastIndex = ((BasePage) CollectionsKt.last((List) pageItems)).pageIndex;
                pageItems.add(new AdPageItem(lastId, lastHandler, chapter, lastIndex));
                LOG.warn("ads position for optimize webtoon mode", new Object[0]);
                Chapter2 current = this.currentChapter;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                }
                // The leading ad moves every page down by one, so a set scrollPosition follows it;
                // an unset 0 stays 0.
                if (current.scrollPosition != 0) {
                    Chapter2 shifted = this.currentChapter;
                    if (shifted == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                    }
                    shifted.scrollPosition++;
                }
            } else {
                // Spread mode places one ad per pagesToShow requests, at least one, each in its
                // own segment. Example: 20 requests and pagesToShow 8 give 3 ads and a segment
                // size of 6.
                int adCount = (int) Math.max(1.0, Math.ceil(imageRequests.size() * 1.0 / display.pagesToShow));
                int segmentSize = (int) Math.floor(imageRequests.size() * 1.0 / adCount);
                for (int i = 0; i < adCount; i++) {
                    // Each ad is kept with probability showRatePerChapter: it is skipped when the
                    // random float is above that rate.
                    if (!(this.random.nextFloat() > display.showRatePerChapter)) {
                        // The position is i segments in, plus i to leave room for the earlier ads,
                        // plus a random offset inside the segment, and is never 0. Example
                        // continued: i=0 gives 1..5, i=1 gives 7..12, i=2 gives 14..19.
                        int pos = Math.max(1, i * segmentSize + i + this.random.nextInt(Math.min(segmentSize, imageRequests.size() - segmentSize * i)));
                        LOG.warn(new StringBuilder("ads position = ").append(pos).toString(), new Object[0]);
                        // The ad reuses the id pair and pageIndex of the page just before it.
                        long adId = this.idGenerator.getIdForPair(chapter.id, pageItems.get(pos - 1).pageIndex);
                        AdSource handler = this.mPageAdHandler;
                        if (handler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPageAdHandler");
                        }
                        int adPageIndex = pageItems.get(pos - 1).pageIndex;
                        pageItems.add(pos, new AdPageItem(adId, handler, chapter, adPageIndex));
                        Chapter2 current = this.currentChapter;
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                        }
                        if (current.scrollPosition != 0) {
                            Chapter2 positionChapter = this.currentChapter;
                            if (positionChapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                            }
                            // Only an ad at or before the saved scroll position pushes that
                            // position down by one.
                            if (pos <= positionChapter.scrollPosition) {
                                Chapter2 shifted = this.currentChapter;
                                if (shifted == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                                }
                                shifted.scrollPosition++;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks a page as status 5 unless it is already 3 or 5, then runs PageProcessor.countTallPages
     * on its chapter's disposable, with ViewerPresenter$6 receiving the result. A null page is
     * ignored, and nothing is subscribed when the chapter has no disposable.
     */
    private final void loadPageImage(ScaledPage page) {
        if (page != null) {
            if (page.status != 3 && page.status != 5) {
                page.status = 5;
                page.statusSubject.onNext(5);
            }
            CompositeDisposable disposable = page.chapter.disposable;
            if (disposable != null) {
                Observable<Integer> result = PageProcessor.countTallPages(page);
                disposable.add(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<Integer>getComputationTransformer(), "composer is null").apply(result))
                        .subscribe((Consumer) new ViewerPresenter$6(page, this, page), (Consumer) DownloadSuccessErrorLogger.INSTANCE,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer()));
            }
        }
    }

    /**
     * Marks a page as status 4, publishing only on change. Only pages of the current chapter then
     * run countMarkedPages; pages of neighbour chapters only get the status change.
     */
    private final void prefetchPage(ScaledPage page) {
        if (page != null) {
            if (page.status != 4) {
                page.status = 4;
                page.statusSubject.onNext(4);
            }
            int chapterId = page.chapter.id;
            Chapter2 current = this.currentChapter;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            if (chapterId == current.id) {
                CompositeDisposable disposable = page.chapter.disposable;
                if (disposable != null) {
                    Observable<Integer> result = PageProcessor.countMarkedPages((PageItem) page);
                    disposable.add(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<Integer>getComputationTransformer(), "composer is null").apply(result))
                            .subscribe((Consumer) new PageErrorConsumer(page, this, page), (Consumer) DownloadErrorLogger.INSTANCE,
                            Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                }
            }
        }
    }

    /**
     * Loads the next chapter ahead of time. If the current chapter is in state 2, the next chapter
     * is inserted as it is. Otherwise its download is prepared and streamed into pages as in
     * openChapter, without a page anchor.
     */
    final void preloadNextChapter() {
        final Chapter2 next = this.nextChapter;
        if (next != null) {
            // A second call replaces the earlier preload subscription.
            CompositeDisposable oldSubscription = this.nextChapterSubscription;
            if (oldSubscription != null) {
                remove((Disposable) oldSubscription);
            }
            this.nextChapterSubscription = new CompositeDisposable();
            Chapter2 current = this.currentChapter;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            if (current.loadingState == 2) {
                CompositeDisposable subscription = this.nextChapterSubscription;
                if (subscription != null) {
                    add((Disposable) subscription);
                    if (subscription != null) {
                        Observable observable = Observable.just(next);
                        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just(nextChapter)");
                        final class NextChapterAction extends Lambda implements Function2 {
                            @Override
                            public final Object invoke(Object o, Object o1) {
                                ViewerActivity activity = (ViewerActivity) o;
                                Chapter2 data = (Chapter2) o1;
                                Intrinsics.checkParameterIsNotNull(activity, "<anonymous parameter 0>");
                                ViewerPresenter presenter = ViewerPresenter.this;
                                Intrinsics.checkExpressionValueIsNotNull(data, "data");
                                ViewerPresenter.insertChapterFor(presenter, data);
                                ViewerPresenter.loadAdjacentChaptersFor(ViewerPresenter.this);
                                return Unit.INSTANCE;
                            }

                            NextChapterAction() {
                                super(2);
                            }
                        }
                        subscription.add(subscribeWithNext(observable, (Function2) new NextChapterAction(), null));
                    }
                }
            } else {
                // The download is prepared with 2 as first argument and 0 in place of
                // openChapter's anchor page, then replayed so both subscribers below share it.
                ConnectableObservable downloadEvents = this.downloadHandler.prepareChapterDownload(2, next.id, prepareChapterInfo(next), 0).replay();
                CompositeDisposable subscription = this.nextChapterSubscription;
                if (subscription != null) {
                    add((Disposable) subscription);
                    if (subscription != null) {
                        Predicate readyFilter = (Predicate) ViewerPresenter$15.eventTypeFilter;
                        ObjectHelper.requireNonNull(readyFilter, "predicate is null");
                        Observable filtered = new ObservableFilter<>(downloadEvents, readyFilter);
                        Function filterHook = RxJavaPlugins.getOnObservableAssembly();
                        Observable filteredEvents = filterHook != null ? (Observable) RxJavaPlugins.onAssembly(filtered) : filtered;
                        Function contentMapper = (Function) new Function() {
                            @Override
                            public final Object apply(Object o) {
                                DownloadUpdate update = (DownloadUpdate) o;
                                Intrinsics.checkParameterIsNotNull(update, "event");
                                // Content is built for the captured next chapter, not for
                                // nextChapter at emission time.
                                return ViewerPresenter.buildChapterContent(ViewerPresenter.this, update, next);
                            }
                        };
                        Observable contentObservable = filteredEvents.map(contentMapper);
                        Observable composed = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(contentObservable));
                        Function pagesMapper = (Function) new Function() {
                            @Override
                            public final Object apply(Object o) {
                                Pair pair = (Pair) o;
                                Intrinsics.checkParameterIsNotNull(pair, "it");
                                // Pages and request states go to the same captured chapter.
                                next.setPages((ArrayList) pair.second);
                                ViewerPresenter.updatePageStates(ViewerPresenter.this, (DownloadPageList) pair.first, next);
                                return Unit.INSTANCE;
                            }
                        };
                        Observable pagesObservable = composed.map(pagesMapper);
                        Intrinsics.checkExpressionValueIsNotNull(pagesObservable, "downloadEvents\n         \u2026                        }");
                        final class PreloadAction extends Lambda implements Function2 {
                            @Override
                            public final Object invoke(Object o, Object o1) {
                                Intrinsics.checkParameterIsNotNull((ViewerActivity) o, "<anonymous parameter 0>");
                                ChapterPageList pageList = ViewerPresenter.getDataManager$cp(ViewerPresenter.this);
                                Chapter2 chapter = ViewerPresenter.this.currentChapter;
                                if (chapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                                }
                                // The next chapter is inserted only when the current chapter has its
                                // pages and is no longer pending in the page list, so the next
                                // chapter is never placed ahead of the current one.
                                if (chapter.pages != null && !pageList.isChapterPending(chapter)) {
                                    ViewerPresenter.insertChapterFor(ViewerPresenter.this, next);
                                    ViewerPresenter.loadAdjacentChaptersFor(ViewerPresenter.this);
                                }
                                return Unit.INSTANCE;
                            }

                            PreloadAction() {
                                super(2);
                            }
                        }
                        // Held in nextChapterSubscription, so openChapter or a later preload
                        // removes it.
                        subscription.add(subscribeWithNext(pagesObservable, (Function2) new PreloadAction(), null));
                    }
                }
                if (next.disposable == null) {
                    next.disposable = new CompositeDisposable();
                }
                CompositeDisposable chapterDisposable = next.disposable;
                if (chapterDisposable != null) {
                    add((Disposable) chapterDisposable);
                    if (chapterDisposable != null) {
                        chapterDisposable.add(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(downloadEvents)).subscribe((Consumer) new Consumer() {
                            @Override
                            public final void accept(Object o) {
                                DownloadUpdate update = (DownloadUpdate) o;
                                ViewerPresenter presenter = ViewerPresenter.this;
                                Chapter2 chapter = next;
                                Intrinsics.checkExpressionValueIsNotNull(update, "event");
                                // preloadNext is false, so a preloaded chapter does not start
                                // another preload. This subscriber has no error handler
                                // (ON_ERROR_MISSING), so stream errors go to
                                // RxJavaPlugins.onError.
                                ViewerPresenter.handleDownloadEvent(presenter, chapter, update, false);
                            }
                        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                    }
                }
                // Same as in openChapter: the replayed stream gives the page chain and the event
                // handler the download events they missed before attaching.
                ConnectConsumer connectConsumer = new ConnectConsumer();
                downloadEvents.connect(connectConsumer);
                Disposable connection = connectConsumer.disposable;
            }
        }
    }

    /**
     * Returns false when there is no next chapter. Otherwise it deletes the current chapter's
     * downloads and opens the next one with a consumed anchor (mask 6), so that chapter's stored
     * currentPage is kept.
     */
    public final boolean openNextChapter() {
        Chapter2 next = this.nextChapter;
        boolean opened;
        if (next == null) {
            opened = false;
        } else {
            if (this.currentChapter != null) {
                DownloadHandler handler = this.downloadHandler;
                Chapter2 current = this.currentChapter;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                }
                handler.deleteMangaDownloads(current.id);
            }
            openChapterWithDefaults(this, next, false, null, 6);
            opened = true;
        }
        return opened;
    }

    /**
     * Returns false when there is no previous chapter. Otherwise it deletes the downloads of the
     * next and current chapters and opens the previous one with a handled anchor; openChapter's
     * content mapper then reports the last page to the download handler.
     */
    public final boolean openPreviousChapter() {
        Chapter2 previous = this.previousChapter;
        boolean opened;
        if (previous == null) {
            opened = false;
        } else {
            Chapter2 next = this.nextChapter;
            if (next != null) {
                this.downloadHandler.deleteMangaDownloads(next.id);
            }
            if (this.currentChapter != null) {
                DownloadHandler handler = this.downloadHandler;
                Chapter2 current = this.currentChapter;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                }
                handler.deleteMangaDownloads(current.id);
            }
            ViewerFlags.Companion companion = ViewerFlags.Companion;
            ViewerFlags pageAnchor = new ViewerFlags(0, 1);
            ViewerFlags.markHandled(pageAnchor, true);
            openChapterWithDefaults(this, previous, false, pageAnchor, 2);
            opened = true;
        }
        return opened;
    }

    /**
     * Packs the source and manga from mReaderInfo with the chapter's id and title for the download
     * handler; it throws when mReaderInfo is unset.
     */
    private final ChapterInfo prepareChapterInfo(Chapter2 chapter) {
        MangaSummary info = this.mReaderInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mReaderInfo");
        }
        MangaSource source = info.source;
        MangaSummary mangaInfo = this.mReaderInfo;
        if (mangaInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mReaderInfo");
        }
        Manga manga = mangaInfo.manga;
        int id = chapter.id;
        String title = chapter.title;
        return new ChapterInfo(source, manga, id, title);
    }

    /**
     * The first chapter into an empty list resets the page manager and becomes its only chapter.
     * Later ones are placed by order, or replace their earlier pages.
     */
    final void insertChapter(Chapter2 chapter) {
        if (((List) this.dataManager.chapters).isEmpty()) {
            this.dataManager.clear();
            this.dataManager.appendChapter(chapter);
            ViewerActivity view = getView();
            if (view != null) {
                view.setPageManager(this.dataManager);
            }
        } else {
            placeChapter(chapter);
        }
    }

    private final void placeChapter(Chapter2 chapter) {
        // Linear search of the chapter list by id; -1 when the chapter is absent.
        Iterator chapterIterator = ((List) this.dataManager.chapters).iterator();
        int chapterIndex = 0;
        while (true) {
            if (!chapterIterator.hasNext()) {
                chapterIndex = -1;
                break;
            }
            if (((Chapter2) chapterIterator.next()).id == chapter.id) {
                break;
            }
            chapterIndex++;
        }
        if (chapterIndex < 0) {
            // first page that belongs to a later chapter
            Iterator pageIterator = ((List) this.dataManager.pages).iterator();
            // Example: pages of chapters with orders 5,5,6,6. A new order 4 gives 0, a new order 5
            // gives 2, and a new order 7 finds no later page and gives -1.
            int insertIndex = 0;
            while (true) {
                if (!pageIterator.hasNext()) {
                    insertIndex = -1;
                    break;
                }
                if (((BasePage) pageIterator.next()).chapter.order > chapter.order) {
                    break;
                }
                insertIndex++;
            }
            if (insertIndex < 0) {
                ChapterPageList pageList = this.dataManager;
                BoundaryPage loadingPage = this.nextLoadingPage;
                Intrinsics.checkParameterIsNotNull(loadingPage, "loadingPage");
                // When the next placeholder is last, appendChapterWithPages is used, otherwise
                // appendChapter. The page list must not be empty here, since last() throws on an
                // empty list.
                if ((BasePage) CollectionsKt.last((List) pageList.pages) == loadingPage) {
                    this.dataManager.appendChapterWithPages(chapter);
                } else {
                    this.dataManager.appendChapter(chapter);
                }
                ViewerActivity view = getView();
                if (view != null) {
                    view.setPageManager(this.dataManager);
                    // The chapter opened (next) is shown from its first page, as a replaced one is below.
                    if (chapter == this.currentChapter && view.reader != null && chapter.pages != null && !chapter.pages.isEmpty()) {
                        view.reader.onPageSelected(this.dataManager.indexOfPage(chapter.pages.get(0).pageIndex, chapter.id));
                    }
                }
                return;
            }
            ChapterPageList pageList = this.dataManager;
            BoundaryPage loadingPage = this.prevLoadingPage;
            Intrinsics.checkParameterIsNotNull(loadingPage, "loadingPage");
            // A page was found after the new chapter's position. If the list starts with the
            // previous placeholder, the chapter is prepended and the reader is told a previous
            // chapter loaded. Otherwise it is inserted at insertIndex.
            if ((BasePage) pageList.pages.get(0) == loadingPage) {
                this.dataManager.prependChapter(chapter);
                ViewerActivity view = getView();
                if (view != null) {
                    view.setPageManager(this.dataManager);
                }
                ViewerActivity readerView = getView();
                if (readerView != null) {
                    Intrinsics.checkParameterIsNotNull(chapter, "preChapter");
                    RecyclerViewReader reader = readerView.reader;
                    if (reader != null) {
                        reader.onPrevChapterLoaded(chapter);
                        return;
                    }
                }
                return;
            }
            // Inserted between listed chapters; the reader is not moved.
            this.dataManager.insertChapter(chapter, insertIndex);
            ViewerActivity view = getView();
            if (view != null) {
                view.setPageManager(this.dataManager);
            }
            return;
        }
        // The chapter is already listed, so its pages are swapped in place and the returned
        // position drives the scroll below.
        int position = this.dataManager.replaceChapterPages(chapter, chapter.pages);
        ViewerActivity view = getView();
        if (view != null) {
            view.setPageManager(this.dataManager);
        }
        // A negative position from replaceChapterPages means there is nothing to scroll to; a
        // preloaded neighbour's pages are replaced without moving the reader off the open chapter.
        if (position >= 0 && chapter == this.currentChapter) {
            ViewerActivity readerView = getView();
            if (readerView != null) {
                BaseReader reader = readerView.reader;
                if (reader != null) {
                    reader.onPageSelected(position);
                }
            }
        }
    }

    /**
     * Adds or removes the two placeholder pages depending on whether a chapter exists before the
     * first listed chapter and after the last one. The dataManager calls return whether they
     * changed the list, and the view is refreshed only then. Every call in this class follows
     * insertChapter, so the chapter list is not empty.
     */
    final void loadAdjacentChapters() {
        // The front is checked only when the first chapter has pages. The chapter of its first
        // page is then looked up in the manager.
        if (((Chapter2) ((List) this.dataManager.chapters).get(0)).pages != null) {
            AbstractList firstPages = ((Chapter2) ((List) this.dataManager.chapters).get(0)).pages;
            if (firstPages == null) {
                Intrinsics.throwNpe();
            }
            Object first = firstPages.get(0);
            Intrinsics.checkExpressionValueIsNotNull(first, "dataManager.chapters()[0].pages!![0]");
            BasePage firstPage = (BasePage) first;
            ChapterPageList pageList = this.dataManager;
            int firstId = firstPage.chapter.id;
            ChapterManager manager = pageList.chapterManager;
            List<Chapter2> chapters = manager.chapters;
            if (chapters == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chapters");
            }
            int previousIndex = manager.chapterIndexes.get(firstId) - 1;
            Intrinsics.checkParameterIsNotNull(chapters, "receiver$0");
            Object previousItem;
            if (previousIndex >= 0) {
                Intrinsics.checkParameterIsNotNull(chapters, "receiver$0");
                if (previousIndex <= chapters.size() - 1) {
                    previousItem = chapters.get(previousIndex);
                } else {
                    previousItem = null;
                }
            } else {
                previousItem = null;
            }
            if ((Chapter2) previousItem != null) {
                if (this.dataManager.prependLoadingPage(this.prevLoadingPage)) {
                    ViewerActivity view = getView();
                    if (view != null) {
                        view.setPageManager(this.dataManager);
                    }
                }
            } else if (this.dataManager.removeFirstLoadingPage(this.prevLoadingPage)) {
                ViewerActivity view = getView();
                if (view != null) {
                    view.setPageManager(this.dataManager);
                }
            }
        }
        Chapter2 lastChapter = (Chapter2) CollectionsKt.last((List) this.dataManager.chapters);
        // While isChapterPending holds for the last chapter, the next placeholder is removed.
        // Otherwise it is added or removed by whether a chapter follows the last page's chapter.
        if (this.dataManager.isChapterPending(lastChapter)) {
            if (this.dataManager.removeLastLoadingPage(this.nextLoadingPage)) {
                ViewerActivity view = getView();
                if (view != null) {
                    view.setPageManager(this.dataManager);
                }
            }
        } else {
            // A last chapter without pages leaves the next placeholder untouched.
            ArrayList<BasePage> pages = lastChapter.pages;
            if (pages != null) {
                BasePage lastPage = (BasePage) CollectionsKt.last((List) pages);
                ChapterPageList pageList = this.dataManager;
                int lastId = lastPage.chapter.id;
                ChapterManager manager = pageList.chapterManager;
                List<Chapter2> chapters = manager.chapters;
                if (chapters == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chapters");
                }
                int nextIndex = manager.chapterIndexes.get(lastId) + 1;
                Intrinsics.checkParameterIsNotNull(chapters, "receiver$0");
                Object nextItem;
                if (nextIndex >= 0) {
                    Intrinsics.checkParameterIsNotNull(chapters, "receiver$0");
                    if (nextIndex <= chapters.size() - 1) {
                        nextItem = chapters.get(nextIndex);
                    } else {
                        nextItem = null;
                    }
                } else {
                    nextItem = null;
                }
                if ((Chapter2) nextItem != null) {
                    if (this.dataManager.appendLoadingPage(this.nextLoadingPage)) {
                        ViewerActivity view = getView();
                        if (view != null) {
                            view.setPageManager(this.dataManager);
                        }
                    }
                } else if (this.dataManager.removeLastLoadingPage(this.nextLoadingPage)) {
                    ViewerActivity view = getView();
                    if (view != null) {
                        view.setPageManager(this.dataManager);
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    public static void releaseReadingProgress$default(ViewerPresenter presenter, List cleanUpChapters, boolean fromChapterChange, int mask) {
        // Default-argument bridge: mask bit 1 uses every chapter in the page list, and bit 2
        // forces fromChapterChange to true. Example: mask 3 releases all listed chapters as a
        // chapter change.
        presenter.releaseReadingProgress((mask & 1) != 0 ? (List) presenter.dataManager.chapters : cleanUpChapters, (mask & 2) != 0 ? true : fromChapterChange);
    }

    @SuppressLint("CheckResult")
    private void releaseReadingProgress(List<Chapter2> cleanUpChapters, boolean fromChapterChange) {
        Intrinsics.checkParameterIsNotNull(cleanUpChapters, "cleanUpChapters");
        // Records the current chapter's progress: it logs analytics, syncs the chapter, cleans up
        // the given chapters, saves the recent entry and posts refresh events. Nothing happens
        // when no chapter is open.
        if (this.currentChapter != null) {
            MangaSummary info = this.mReaderInfo;
            if (info == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mReaderInfo");
            }
            Manga manga = info.manga;
            Intrinsics.checkExpressionValueIsNotNull(AppComponentHolder.instance.appInjector.cacheServiceManager(), "Injector.getAppComponent().cacheServiceManager()");
            OrmliteCacheServiceImpl cacheService = OrmliteCacheServiceImpl.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(manga, "manga");
            // The manga's Favorite is read from the cache on the calling thread. Its new-chapter
            // list is captured for the last step, and is null when there is no Favorite.
            Favorite favorite = cacheService.getById(Integer.valueOf(manga.getId()), Favorite.class);
            ArrayList newChapters = favorite != null ? favorite.getNewChapters() : null;
            Chapter2 current = this.currentChapter;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            final int chapterId = current.id;
            final int mangaId = manga.getId();
            Chapter2 pageChapter = this.currentChapter;
            if (pageChapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            int page = pageChapter.currentPage;
            Logger log = LOG;
            StringBuilder logMessage = new StringBuilder("releaseReadingProgress chapter ").append(chapterId).append(" manga ")
                    .append(mangaId).append(" title ");
            Chapter2 logChapter = this.currentChapter;
            if (logChapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            log.warn(logMessage.append(logChapter.title).toString(), new Object[0]);
            Tracer.TraceSection tree = this.logger;
            StringBuilder treeMessage = new StringBuilder("releaseReadingProgress chapter ").append(chapterId).append(" manga ")
                    .append(mangaId).append(" title ");
            Chapter2 treeChapter = this.currentChapter;
            if (treeChapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            tree.debug(treeMessage.append(treeChapter.title).toString());
            final Ref.IntRef pageCount = new Ref.IntRef();
            Chapter2 countChapter = this.currentChapter;
            if (countChapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            pageCount.element = countChapter.pageCount;
            final Ref.IntRef currentPage = new Ref.IntRef();
            currentPage.element = page;
            // Page and count are clamped for the recent entry: a count of 0 becomes page 0 of 1,
            // and a page above the count is lowered to it. Example: page 25 of 20 becomes 20 of
            // 20.
            if (pageCount.element == 0) {
                currentPage.element = 0;
                pageCount.element = 1;
            }
            if (currentPage.element > pageCount.element) {
                currentPage.element = pageCount.element;
            }
            LOG.debug(new StringBuilder("logAnalyticsChapterProgress currentPage ").append(currentPage.element).append(" totalPage ")
                    .append(pageCount.element).toString(), new Object[0]);
            MangaSummary analyticsInfo = this.mReaderInfo;
            if (analyticsInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mReaderInfo");
            }
            Manga analyticsManga = analyticsInfo.manga;
            Chapter2 idChapter = this.currentChapter;
            if (idChapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            int analyticsChapterId = idChapter.id;
            Chapter2 progressChapter = this.currentChapter;
            if (progressChapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            int analyticsPage = progressChapter.currentPage;
            Chapter2 totalChapter = this.currentChapter;
            if (totalChapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            // The same clamp is recomputed for analytics, and readPage is incremented as it is
            // passed. Example: page 4 of 20 is logged as 5; a chapter with no pages is logged as 1
            // of 1.
            int totalPages = totalChapter.pageCount;
            if (totalPages == 0) {
                analyticsPage = 0;
                totalPages = 1;
            }
            int readPage = analyticsPage > totalPages ? totalPages : analyticsPage;
            Intrinsics.checkExpressionValueIsNotNull(analyticsManga, "manga");
            MangaSource source = analyticsManga.getSource();
            Intrinsics.checkExpressionValueIsNotNull(source, "manga.source");
            int sourceId = source.getId();
            int analyticsMangaId = analyticsManga.getId();
            String source1 = this.sourceName;
            AnalyticsLogger.logMangaChapterRead(sourceId, analyticsMangaId, analyticsChapterId, source1 == null ? "" : source1, totalPages, ++readPage,
                    this.pendingReload, this.pendingPage, this.analyticsKey);
            ChapterRepository chapterRepo = this.chapterRepo;
            if (chapterRepo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chapterRepo");
            }
            // Syncs only this chapter id. The chain then runs ViewerPresenter$11 clean-up, saves
            // through ChapterSaveMapper, adds the recent entry and publishes refresh events, and
            // finally ViewerPresenter$2 gets the captured new-chapter list.
            Observable sync = chapterRepo.syncChapters(mangaId, (Collection) Collections.singleton(Integer.valueOf(chapterId)), true, false);
            Function cleanUpMapper = (Function) new ViewerPresenter$11<>(this, fromChapterChange, cleanUpChapters, mangaId);
            Observable recent = sync.map(cleanUpMapper)
                    .flatMap((Function) new ChapterSaveMapper(this, mangaId, chapterId), false, Integer.MAX_VALUE, Observable.bufferSize())
                    .flatMap((Function) new Function() {
                @Override
                public final Object apply(Object o) {
                    Intrinsics.checkParameterIsNotNull((Unit) o, "it");
                    RecentMangaStore recentRepository = ViewerPresenter.this.recentRepository;
                    if (recentRepository == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recentRepository");
                    }
                    // Uses the clamped page and count from above.
                    return recentRepository.addRecent(mangaId, chapterId, currentPage.element, pageCount.element);
                }
            }, false, Integer.MAX_VALUE, Observable.bufferSize());
            Function publishMapper = (Function) new Function() {
                @Override
                public final Object apply(Object o) {
                    RecentManga recentManga = (RecentManga) o;
                    Intrinsics.checkParameterIsNotNull(recentManga, "it");
                    // Posts a refresh event on the default EventBus and pushes the manga id to the
                    // shared int subject before passing the id on.
                    EventBus.getDefault().post(new MangaListRefreshAllEvent());
                    RxSubjects subjects = RxSubjects.INSTANCE;
                    RxSubjects.getIntValueSubject().onNext(new IntValueA(mangaId));
                    Tracer.TraceSection tree = ViewerPresenter.getTimberLogger$cp(ViewerPresenter.this);
                    StringBuilder message = new StringBuilder("publish ChapterListEvent manga ").append(mangaId)
                            .append(" title ");
                    Chapter2 chapter = ViewerPresenter.this.currentChapter;
                    if (chapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                    }
                    tree.debug(message.append(chapter.title).toString());
                    return recentManga.getMangaId();
                }
            };
            Observable favorites = recent.map(publishMapper)
                    .flatMap((Function) new ViewerPresenter$2(this, newChapters, mangaId), false, Integer.MAX_VALUE, Observable.bufferSize());
            Scheduler scheduler = Schedulers.io();
            // Subscribes on the io scheduler. The returned disposable is not kept, so this chain
            // is not tied to the presenter's lifetime; errors go to ViewerPresenter$3 and values
            // to a no-op consumer.
            favorites.subscribeOn(scheduler)
                    .subscribe((Consumer) NoOpConsumer.INSTANCE, (Consumer) ViewerPresenter$3.errorIgnorer,
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    /**
     * Turns a download update into a pair of (request list, page list) for a chapter. State 2
     * returns the existing pages with a null request list. When the download matches the chapter's
     * existing page count, the page objects are kept and only their sources refreshed. Otherwise a
     * fresh list of credits, image pages, ads and a chapter-end entry is built.
     */
    public static final Pair buildChapterContent(ViewerPresenter presenter, DownloadUpdate update, Chapter2 chapter) {
        // A successful update moves the chapter to state 0 first, so it never takes the state-2
        // branch below.
        if (update.success) {
            chapter.loadingState = 0;
            chapter.progressSubject.onNext(0);
        }
        Pair result;
        if (chapter.loadingState == 2) {
            ArrayList pages = chapter.pages;
            result = new Pair<>(null, pages);
        } else {
            DownloadPageList pageList = new DownloadPageList(update);
            List<ScaledPage> creditPages = chapter.getImagePageList();
            ArrayList<ImageUrlItem> creditRequests = pageList.creditPages;
            ImageUrlItem firstCredit;
            int hasLeadingCredit;
            // A leading credit is one whose request index is 0; it is the only credit counted
            // toward the chapter's page count.
            if (creditRequests != null && (firstCredit = (ImageUrlItem) CollectionsKt.firstOrNull((List) creditRequests)) != null && firstCredit.index == 0) {
                hasLeadingCredit = 1;
            } else {
                hasLeadingCredit = 0;
            }
            // the chapter already holds pages matching this download, so only refresh their sources
            int unchanged;
            // Example: 20 image requests and a credit at index 0 match a chapter pageCount of 21.
            // The credit lists must also have equal sizes, where both null counts as equal.
            if (chapter.pageCount == (hasLeadingCredit != 0 ? 1 : 0) + pageList.pages.size()) {
                Integer creditCount = creditPages != null ? Integer.valueOf(creditPages.size()) : null;
                AbstractCollection requests = pageList.creditPages;
                if (Intrinsics.areEqual(creditCount, requests != null ? Integer.valueOf(requests.size()) : null)) {
                    unchanged = 1;
                } else {
                    unchanged = 0;
                }
            } else {
                unchanged = 0;
            }
            ArrayList pages;
            if (unchanged != 0) {
                List<ScaledPage> imagePages = chapter.getImagePages();
                if (imagePages != null) {
                    Iterable iterable = (Iterable) imagePages;
                    Intrinsics.checkParameterIsNotNull(iterable, "receiver$0");
                    int extraPageCount = 0;
                    for (Iterator iterator = ((Iterable) CollectionsKt.withIndex(iterable)).iterator(); iterator.hasNext();) {
                        IndexedValue item = (IndexedValue) iterator.next();
                        if (((ScaledPage) item.getValue()).mode == PageRole.CREDIT) {
                            extraPageCount++;
                            continue;
                        }
                        ((ScaledPage) item.getValue()).sourcePath = pageList.pages.get(item.getIndex() - extraPageCount).data;
                    }
                }
                if (creditPages != null) {
                    Iterable iterable = (Iterable) creditPages;
                    Intrinsics.checkParameterIsNotNull(iterable, "receiver$0");
                    for (IndexedValue item : (Iterable<IndexedValue>) CollectionsKt.withIndex(iterable)) {
                        ScaledPage creditPage = (ScaledPage) item.getValue();
                        AbstractList requests = pageList.creditPages;
                        ImageUrlItem request;
                        String source;
                        // A credit page gets a null source when the download has no credit list.
                        if (requests != null && (request = (ImageUrlItem) requests.get(item.getIndex())) != null) {
                            source = (String) request.data;
                        } else {
                            source = null;
                        }
                        creditPage.sourcePath = source;
                    }
                }
                // The chapter's existing list is returned as the new pages.
                pages = chapter.pages;
            } else {
                pages = new ArrayList<>();
                AbstractCollection creditItems = new ArrayList<>();
                ArrayList<ImageUrlItem> credits = pageList.creditPages;
                if (credits != null && !((Collection) credits).isEmpty()) {
                    Iterable iterable = (Iterable) credits;
                    Intrinsics.checkParameterIsNotNull(iterable, "receiver$0");
                    for (IndexedValue item : (Iterable<IndexedValue>) CollectionsKt.withIndex(iterable)) {
                        // Credit pages take their id and pageIndex from their own position among
                        // the credits.
                        long pageId = presenter.idGenerator.getIdForPair(chapter.id, item.getIndex());
                        int requestIndex = ((ImageUrlItem) item.getValue()).index;
                        int pageIndex = item.getIndex();
                        PageRole mode = PageRole.CREDIT;
                        ScaledPage creditPage = new ScaledPage(pageId, chapter, requestIndex, pageIndex, mode);
                        creditPage.sourcePath = ((ImageUrlItem) item.getValue()).data;
                        creditItems.add(creditPage);
                    }
                    // Only the leading credit goes into the page list. All credit pages, including
                    // that one, also go into the PagesModel of the chapter-end entry below.
                    if (hasLeadingCredit != 0) {
                        pages.add(CollectionsKt.firstOrNull((List) creditItems));
                    }
                }
                // Image pages are appended after the leading credit and the ads inserted before
                // the chapter-end entry is added, so no ad lands after it.
                presenter.buildChapterPages(chapter, pages, (List) pageList.pages);
                presenter.insertAdPages(chapter, pages, (List) pageList.pages);
                List creditList = (List) creditItems;
                // The entry reuses the id pair and pageIndex of the last item, which after
                // insertAdPages can be an ad.
                BasePage lastPage = (BasePage) CollectionsKt.last((List) pages);
                ChapterPageList dataManager = presenter.dataManager;
                int nextLookupId = chapter.id;
                ChapterManager manager = dataManager.chapterManager;
                List<Chapter2> chapters = manager.chapters;
                if (chapters == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chapters");
                }
                int nextIndex = manager.chapterIndexes.get(nextLookupId) + 1;
                Intrinsics.checkParameterIsNotNull(chapters, "receiver$0");
                Object nextItem;
                if (nextIndex >= 0) {
                    Intrinsics.checkParameterIsNotNull(chapters, "receiver$0");
                    if (nextIndex <= chapters.size() - 1) {
                        nextItem = chapters.get(nextIndex);
                    } else {
                        nextItem = null;
                    }
                } else {
                    nextItem = null;
                }
                Chapter2 next = (Chapter2) nextItem;
                ChapterPageList lastCheckManager = presenter.dataManager;
                int lastCheckId = chapter.id;
                ChapterManager lastManager = lastCheckManager.chapterManager;
                List<Chapter2> lastChapters = lastManager.chapters;
                if (lastChapters == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chapters");
                }
                int lastCheckIndex = lastManager.chapterIndexes.get(lastCheckId) + 1;
                Intrinsics.checkParameterIsNotNull(lastChapters, "receiver$0");
                Object lastCheckItem;
                if (lastCheckIndex >= 0) {
                    Intrinsics.checkParameterIsNotNull(lastChapters, "receiver$0");
                    if (lastCheckIndex <= lastChapters.size() - 1) {
                        lastCheckItem = lastChapters.get(lastCheckIndex);
                    } else {
                        lastCheckItem = null;
                    }
                } else {
                    lastCheckItem = null;
                }
                boolean isLastChapter;
                // A null next chapter marks this as the last chapter.
                if ((Chapter2) lastCheckItem == null) {
                    isLastChapter = true;
                } else {
                    isLastChapter = false;
                }
                long entryId = presenter.idGenerator.getIdForPair(chapter.id, lastPage.pageIndex);
                int entryPageIndex = lastPage.pageIndex;
                ReadingBreakPageItem.Builder builder = new ReadingBreakPageItem.Builder(entryId, chapter, entryPageIndex, next);
                // Entry contents: a reading-break ad, only before another chapter and only when
                // its source is ready; all credits; and for the last chapter, a PageRange when
                // online or an empty model offline. Example: a middle chapter with no ready ad and
                // no credits gets no entry.
                if (!isLastChapter) {
                    AdSource breakHandler = presenter.mReadingBreakAdHandler;
                    if (breakHandler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mReadingBreakAdHandler");
                    }
                    if (breakHandler.isReady()) {
                        AdSource adHandler = presenter.mReadingBreakAdHandler;
                        if (adHandler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mReadingBreakAdHandler");
                        }
                        ModelBase2 model = (ModelBase2) new HandlerModel(adHandler);
                        Intrinsics.checkParameterIsNotNull(model, "model");
                        builder.items.add(model);
                    }
                }
                if (!((Collection) creditList).isEmpty()) {
                    ArrayList creditArray = (ArrayList) creditList;
                    ModelBase2 model = (ModelBase2) new PagesModel(creditArray);
                    Intrinsics.checkParameterIsNotNull(model, "model");
                    builder.items.add(model);
                }
                if (isLastChapter) {
                    if (NetworkUtils.isOnline()) {
                        MangaSummary info = presenter.mReaderInfo;
                        if (info == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mReaderInfo");
                        }
                        int mangaId = info.mangaId;
                        MangaSummary sourceInfo = presenter.mReaderInfo;
                        if (sourceInfo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mReaderInfo");
                        }
                        MangaSource source = sourceInfo.source;
                        Intrinsics.checkExpressionValueIsNotNull(source, "mReaderInfo.source");
                        int sourceId = source.getId();
                        ModelBase2 model = (ModelBase2) new PageRange(mangaId, sourceId);
                        Intrinsics.checkParameterIsNotNull(model, "model");
                        builder.items.add(model);
                    } else {
                        ModelBase2 model = (ModelBase2) new EmptyModel2();
                        Intrinsics.checkParameterIsNotNull(model, "model");
                        builder.items.add(model);
                    }
                }
                // selected is true only for the last chapter's entry.
                builder.selected = isLastChapter;
                // The entry is built from the builder's fields and added only when it has at least
                // one item.
                if (!((Collection) (List) builder.items).isEmpty()) {
                    long id = builder.id;
                    Chapter2 entryChapter = builder.chapter;
                    int pageIndex = builder.index;
                    Chapter2 entryNext = builder.nextChapter;
                    ReadingBreakPageItem entry = new ReadingBreakPageItem(id, entryChapter, pageIndex, entryNext, (byte) 0);
                    entry.items = (List) builder.items;
                    entry.selected = builder.selected;
                    pages.add(entry);
                }
            }
            result = new Pair<>(pageList, pages);
        }
        return result;
    }

    /**
     * Applies one download event to the chapter it concerns. Events for chapters other than the
     * current, next or previous one are ignored, as are all events for a chapter already in state
     * 2.
     */
    public static final void handleDownloadEvent(ViewerPresenter presenter, Chapter2 chapter, DownloadUpdate update, boolean preloadNext) {
        int chapterId = chapter.id;
        Chapter2 current = presenter.currentChapter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
        }
        if (chapterId != current.id) {
            Chapter2 next = presenter.nextChapter;
            if (next == null || chapter.id != next.id) {
                Chapter2 previous = presenter.previousChapter;
                if (previous == null || chapter.id != previous.id) {
                    return;
                }
            }
        }
        if (chapter.loadingState != 2) {
            // Type 5 moves the chapter to state 1. For events from openChapter's stream, it may
            // also preload: setting 1 preloads only on Wi-Fi, 2 always, and any other value never.
            if (update.type == 5) {
                chapter.loadingState = 1;
                chapter.progressSubject.onNext(1);
                if (preloadNext) {
                    boolean wifi = NetworkUtils.isWifiConnected();
                    RecordMarkerD mDownloadConfig = presenter.mDownloadConfig;
                    if (mDownloadConfig == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDownloadConfig");
                    }
                    int preloadSetting = mDownloadConfig.getInt("preload-next-chapter");
                    if ((preloadSetting == 1 && wifi) || preloadSetting == 2) {
                        presenter.preloadNextChapter();
                    }
                }
            } else if (update.type == 8) {
                // Type 8 shows a download-failed error without changing the state.
                ViewerActivity activity = presenter.getView();
                if (activity != null) {
                    ViewerActivity.showDownloadError$default(activity, null,
                            com.zalsavel.mangarock.android.app.R.string.photoviewer_download_failed, 1);
                }
            } else {
                if (update.type == 6) {
                    // Type 6 puts the chapter into state 2 and replaces its pages with a single
                    // ChapterError page.
                    chapter.loadingState = 2;
                    chapter.progressSubject.onNext(2);
                    Iterator iterator = ((List) presenter.dataManager.chapters).iterator();
                    int chapterIndex = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            chapterIndex = -1;
                            break;
                        }
                        if (((Chapter2) iterator.next()).id == chapter.id) {
                            break;
                        }
                        chapterIndex++;
                    }
                    boolean inList = chapterIndex >= 0;
                    ArrayList<BasePage> oldPages = chapter.pages;
                    // A listed chapter already showing only its error page is not rebuilt; the
                    // view is just told it loaded.
                    if (oldPages != null && oldPages.size() == 1 && oldPages.get(0) instanceof ChapterError && inList) {
                        ViewerActivity activity = presenter.getView();
                        if (activity != null) {
                            int loadedId = chapter.id;
                            Chapter2 currentChapter = presenter.currentChapter;
                            if (currentChapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                            }
                            activity.onChapterLoaded(chapter, loadedId == currentChapter.id);
                        }
                        return;
                    }
                    ArrayList<BasePage> errorPages = new ArrayList<>();
                    // The error page takes the id of pair (chapter id, 0).
                    long errorId = presenter.idGenerator.getIdForPair(chapter.id, 0);
                    MangaSummary info = presenter.mReaderInfo;
                    if (info == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mReaderInfo");
                    }
                    MangaSource source = info.source;
                    Intrinsics.checkExpressionValueIsNotNull(source, "mReaderInfo.source");
                    int sourceId = source.getId();
                    Throwable error = update.error;
                    errorPages.add(new ChapterError(errorId, sourceId, error, chapter, 0));
                    int position;
                    boolean scroll;
                    // A chapter not yet listed is inserted with the error page and scroll position
                    // 0, and no scroll follows.
                    if (!inList) {
                        chapter.setPages(errorPages);
                        chapter.scrollPosition = 0;
                        presenter.insertChapter(chapter);
                        presenter.loadAdjacentChapters();
                        position = 0;
                        scroll = false;
                    } else {
                        AbstractCollection previousPages = chapter.pages;
                        // When the listed chapter has no pages, nothing is replaced and no scroll
                        // follows.
                        if (previousPages != null) {
                            int size = previousPages.size();
                            position = presenter.dataManager.replaceChapterPages(chapter, errorPages);
                            PageMetrics target = presenter.scrollTarget;
                            if (target != null) {
                                int targetPosition = target.height;
                                // Scroll decision compares scrollTarget.height with the replaced
                                // range. Example: a chapter starting at 10 with 5 old pages; a
                                // target of 12 scrolls to 10, a target of 20 scrolls to 15, and a
                                // target of 8 does not scroll.
                                if (targetPosition >= position && targetPosition <= position + size) {
                                    scroll = true;
                                } else if (targetPosition > position + size) {
                                    // the chapter shrank to one page, so pull later positions back
                                    position = targetPosition - size;
                                    scroll = true;
                                } else {
                                    position = 0;
                                    scroll = false;
                                }
                            } else {
                                position = 0;
                                scroll = false;
                            }
                            ViewerActivity activity = presenter.getView();
                            if (activity != null) {
                                activity.setPageManager(presenter.dataManager);
                            }
                        } else {
                            position = 0;
                            scroll = false;
                        }
                    }
                    if (scroll) {
                        ViewerActivity activity = presenter.getView();
                        if (activity != null) {
                            BaseReader reader = activity.reader;
                            if (reader != null) {
                                reader.onPageSelected(position);
                            }
                        }
                    }
                    ViewerActivity activity = presenter.getView();
                    if (activity != null) {
                        int loadedId = chapter.id;
                        Chapter2 currentChapter = presenter.currentChapter;
                        if (currentChapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                        }
                        // The view learns the chapter loaded and whether it is the current one.
                        activity.onChapterLoaded(chapter, loadedId == currentChapter.id);
                    }
                    return;
                }
                // Types 2 and 3 start an image load or a prefetch for the page found by request
                // index and source. Type 4 sets that page to status 2. A page that is not found is
                // ignored.
                if (update.type == 2) {
                    presenter.loadPageImage(chapter.findPage(update.requestIndex, update.source));
                } else if (update.type == 3) {
                    presenter.prefetchPage(chapter.findPage(update.requestIndex, update.source));
                } else if (update.type == 4) {
                    ScaledPage page = chapter.findPage(update.requestIndex, update.source);
                    // Status 2 is published only when it changes, so subscribers see no repeat.
                    if ((page == null || page.status != 2) && page != null) {
                        page.status = 2;
                        page.statusSubject.onNext(2);
                    }
                }
            }
        }
    }

    /**
     * Checks the page's ratio with WebtoonRatioCheck on its chapter's disposable and passes the
     * result to WebtoonFlagConsumer. No check runs when the chapter has no disposable.
     */
    public static final void checkPageRatio(ViewerPresenter presenter, ScaledPage page) {
        CompositeDisposable disposable = page.chapter.disposable;
        if (disposable != null) {
            PageProcessor processor = presenter.pageProcessor;
            Intrinsics.checkParameterIsNotNull(page, "page");
            Observable ratioCheck = Observable.fromCallable((Callable) new WebtoonRatioCheck(processor, page));
            Intrinsics.checkExpressionValueIsNotNull(ratioCheck, "Observable.fromCallable \u2026_MIN_PAGE_RATIO\n        }");
            disposable.add(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(ratioCheck))
                    .subscribe((Consumer) new WebtoonFlagConsumer(presenter, page), (Consumer) DetectWebtoonErrorLogger.errorLogger,
                    Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        }
    }

    public ViewerPresenter() {
        // Mask 15 routes through the constructor that fills in every collaborator.
        this(null, null, null, null, 15);
    }

    /**
     * Empty holder; its byte constructor only calls the private one.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(byte b) {
            this();
        }
    }
}
