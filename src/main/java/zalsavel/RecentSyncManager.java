/*
 * Keeps the user's reading history in the local cache and the AppSync backend in step. runSync
 * pulls both remote history lists in parallel on io threads, writes them into the cache, then
 * reruns itself after 30 minutes, retries through SyncRetryHandler on failure, or reruns at once
 * if a call arrived during the sync. The RecentMangaListener callbacks push local changes upward
 * as create or update mutations, split by source id 71. Each entry point checks enabled first;
 * syncState, pendingSync and disposable are shared by callers, the handler thread and main-thread
 * callbacks.
 */
package zalsavel;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;

import android.util.Pair;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Sync manages local recent manga with cloud
 */
public final class RecentSyncManager implements RecentMangaListener {

    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Shared by the logger helper classes through getLogger.
     */
    private static final Logger logger = Logger.createLogger()
            .tag("RecentSyncManager").reset();

    /**
     * Holds the sync subscription; runSync replaces it when it is null or already disposed, so the
     * next run always has a live container.
     */
    public CompositeDisposable disposable;


    public final AppSyncOperation appSyncService;

    public final SyncStateBase cacheService;
    private final AWSAppSyncClient appSyncClient;
    /**
     * Written by runSync and by the main-thread result callbacks; IN_PROGRESS is what makes a
     * second runSync defer instead of starting a parallel fetch.
     */
    public volatile SyncStatus syncState;
    /**
     * Built with the same runnable as the periodic sync; success resets its handler, state and
     * count, and failure calls scheduleRetry.
     */
    public SyncRetryHandler scheduler;
    /**
     * Bound to the dedicated HandlerThread's looper, so posted runSync calls run off the main
     * thread.
     */
    public Handler handler;
    /**
     * Set when runSync is called while a sync is in progress; the success callback then posts the
     * runnable immediately instead of waiting 30 minutes.
     */
    volatile boolean pendingSync;
    /**
     * Checked by runSync and every listener callback; while false they send nothing, and the
     * result callbacks skip the subject events and the delayed repost.
     */
    public volatile boolean enabled;
    /**
     * One instance is handed to both handler and SyncRetryHandler, so removeCallbacks with it
     * cancels a queued periodic run.
     */
    public final Runnable scheduleSyncRunnable;

    /**
     * Checks both services for null, creates the client, starts at COMPLETED so the first runSync
     * is not deferred, and starts the handler thread.
     */
    public RecentSyncManager(AppSyncOperation appSyncService, SyncStateBase cacheService) {
        Intrinsics.checkParameterIsNotNull(appSyncService, "appSyncService");
        Intrinsics.checkParameterIsNotNull(cacheService, "cacheService");
        this.appSyncService = appSyncService;
        this.cacheService = cacheService;
        // Calls runSync with an empty argument array whenever the handler runs it.
        this.scheduleSyncRunnable = (Runnable) new Runnable() {
            @Override
            public final void run() {
                runSync(new Object[0]);
            }
        };
        new AppSyncClientFactory();
        this.appSyncClient = AppSyncClientFactory.create();
        this.syncState = SyncStatus.COMPLETED;
        // Must come after scheduleSyncRunnable is assigned, since the retry handler receives that
        // reference.
        this.scheduler = new SyncRetryHandler(cacheService.prefix, scheduleSyncRunnable);

        // Started here so its looper exists when the Handler below is created on it.
        HandlerThread handlerThread = new HandlerThread("RecentSyncManagerScheduleSync");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    /**
     * These static accessors let helper classes in this package reach the manager's client,
     * handler, services, scheduler and runnable.
     */
    public static final AWSAppSyncClient getAppSyncClient(RecentSyncManager manager) {
        return manager.appSyncClient;
    }

    public static final Handler getHandler(RecentSyncManager manager) {
        return manager.handler;
    }

    /**
     * Builds a create input for one manga: read-chapter oids come from the cache by manga id, the
     * current chapter oid from its chapter id, the read time is formatted as an ISO date, and the
     * read chapters are encoded as JSON by buildTimestampJson.
     */
    public static final CreateUserReadingHistoryInput createUserReadingHistoryInput(RecentSyncManager manager,
                                                                                    RecentManga manga) {
        List<String> readChapterIds = SyncStateBase.getReadChapterOids(manga.getMangaId());
        String chapterOid = SyncStateBase.getChapterOid(manga.getChapId());
        CreateUserReadingHistoryInput.Builder builder = CreateUserReadingHistoryInput.builder();
        builder.oid(manga.getMangaOid());
        Integer sourceId = manga.getSourceId();
        builder.msid(sourceId);
        IsoDateUtils.IsoDateHelper dateUtils = IsoDateUtils.HELPER;
        String readTime = IsoDateUtils.IsoDateHelper.format(manga.getReadTime());
        builder.lastRead(readTime);
        builder.lastReadChapterOID(chapterOid);
        Integer currentPage = manga.getCurrentPage();
        builder.lastReadPage(currentPage);
        SyncHelpers.Helpers helpers = SyncHelpers.INSTANCE;
        String readChapters = SyncHelpers.Helpers.buildTimestampJson(readChapterIds);
        builder.readChapters(readChapters);
        CreateUserReadingHistoryInput input = builder.build();
        // Throws if the builder returned null; the string is only the label in the exception
        // message.
        Intrinsics.checkExpressionValueIsNotNull(input, "CreateUserReadingHistory\u2026\n                .build()");
        return input;
    }

    public static final Runnable getScheduleSyncRunnable(RecentSyncManager manager) {
        return manager.scheduleSyncRunnable;
    }

    /**
     * Cold stream: the cache read runs on subscription, then SingleRecentMapper sends the create
     * mutation for that manga. ErrorRetryMapper returns this stream again on a SyncApiException.
     */
    public static final Observable loadRecentManga(RecentSyncManager manager, int index) {
        Observable observable = Observable.fromCallable((Callable) new ChapterCallable(manager, index))
                .flatMap((Function) new SingleRecentMapper(manager), false, Integer.MAX_VALUE, Observable.bufferSize());
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.fromCallable \u2026)\n            }\n        }");
        return observable;
    }

    /**
     * Builds an update input for one record. The page progress values and readChapters are left at
     * the builder's values; showInRecent is an int flag that callers take from BooleanFlag.
     */
    public static final ProgressRecord updateRecentInput(RecentSyncManager manager, RecentManga manga,
                                                                        String chapterOid, int showInRecent) {
        ProgressRecord.Builder builder = new ProgressRecord.Builder();
        IsoDateUtils.IsoDateHelper dateUtils = IsoDateUtils.HELPER;
        String readTime = IsoDateUtils.IsoDateHelper.format(manga.getReadTime());
        // Each value set on the builder is wrapped in a ValueHolder2 with the flag true.
        builder.lastRead = new ValueHolder2<>(readTime, true);
        builder.lastReadChapterOID = new ValueHolder2<>(chapterOid, true);
        Integer currentPage = manga.getCurrentPage();
        builder.lastReadPage = new ValueHolder2<>(currentPage, true);
        builder.oid = manga.getMangaOid();
        Integer showInRecentValue = showInRecent;
        builder.showInRecent = new ValueHolder2<>(showInRecentValue, true);
        // Checked before the record is built, so a missing manga oid fails here with a
        // NullPointerException that the enclosing fromCallable turns into the stream's error.
        if (builder.oid == null) {
            throw new NullPointerException(String.valueOf("oid == null"));
        }
        ProgressRecord input = new ProgressRecord(builder.lastPageProgress, builder.lastProgress,
                builder.lastRead, builder.lastReadChapterOID, builder.lastReadPage, builder.oid, builder.readChapters,
                builder.showInRecent);
        Intrinsics.checkExpressionValueIsNotNull(input, "UpdateUserReadingHistory\u2026ent(showInRecent).build()");
        return input;
    }

    public static final SyncRetryHandler getScheduler(RecentSyncManager manager) {
        return manager.scheduler;
    }

    public static final SyncStateBase getCacheService(RecentSyncManager manager) {
        return manager.cacheService;
    }

    public static final Logger getLogger() {
        return logger;
    }

    public static final AppSyncOperation getAppSyncService(RecentSyncManager manager) {
        return manager.appSyncService;
    }

    /**
     * Starts one pull sync unless one is already running. Being synchronized, the IN_PROGRESS
     * check and the switch to IN_PROGRESS cannot interleave between callers; the network work runs
     * later on io threads, so the lock is held only while the chain is set up.
     */
    public final synchronized void runSync(Object... params) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        if (enabled) {
            // Offline maps the status to NO_INTERNET_CONNECTION, which never equals IN_PROGRESS,
            // so deferral happens only online with a sync running. Example: online and IN_PROGRESS
            // sets pendingSync and returns; FAILED or COMPLETED goes on to a new sync.
            if ((!NetworkUtils.isOnline() ? SyncStatus.NO_INTERNET_CONNECTION : this.syncState) == SyncStatus.IN_PROGRESS) {
                pendingSync = true;
                return;
            } else {
                CompositeDisposable compositeDisposable = this.disposable;
                if (compositeDisposable == null || compositeDisposable.isDisposed()) {
                    this.disposable = new CompositeDisposable();
                }
                // Set before subscribing so a call arriving meanwhile defers; pendingSync is
                // cleared because this run covers any earlier request.
                syncState = SyncStatus.IN_PROGRESS;
                pendingSync = false;
                if (enabled) {
                    // Drops any queued periodic run, so at most the one posted at the end of this
                    // sync remains.
                    handler.removeCallbacks(this.scheduleSyncRunnable);
                }
                RxSubjects rxSubjects = RxSubjects.INSTANCE;
                // Publishes an EmptyValueI event on the source subject before fetching; success
                // later publishes EventN and failure EmptyValueF.
                RxSubjects.getSourceSubject().onNext(new EmptyValueI());
                Observable firstObservable = Observable.fromCallable((Callable) new FetchAllChaptersCallable(this));
                Scheduler ioScheduler = Schedulers.io();
                Observable backgroundObservable = firstObservable.subscribeOn(ioScheduler);

                Observable firstObservable1 = Observable.fromCallable((Callable) new FetchAllRecordsCallable(this));
                Scheduler ioScheduler1 = Schedulers.io();
                Observable backgroundObservable1 = firstObservable1.subscribeOn(ioScheduler1);

                // zip waits for both lists and emits one pair; an error in either fetch fails the
                // whole sync.
                Observable zippedObservable = Observable.zip((ObservableSource) backgroundObservable,
                        (ObservableSource) backgroundObservable1, (BiFunction) PairCombiner.INSTANCE);
                Function sizeMappedObservable = (Function) new Function() {
                    @Override
                    public final Object apply(Object p) {
                        Pair recordPair = (Pair) p;
                        Intrinsics.checkParameterIsNotNull(recordPair, "p");
                        // Both lists are written to the cache before the count is returned; the
                        // count, for example 1120 + 40 = 1160, is ignored by the success consumer.
                        SyncStateBase.syncWithDefaults$default(getCacheService(RecentSyncManager.this), (List) recordPair.first, null, null, 6, null);
                        SyncStateBase.syncWithDefaults$default(getCacheService(RecentSyncManager.this), (List) recordPair.second, null, null, 6, null);
                        int n = ((List) recordPair.first).size();
                        return ((List) recordPair.second).size() + n;
                    }
                };
                Observable observable1 = zippedObservable.map(sizeMappedObservable);

                // The result and error callbacks run on the main thread, where they change
                // syncState and post to handler.
                Scheduler mainScheduler = AndroidSchedulers.mainThread();
                Observable observable2 = observable1.observeOn(mainScheduler);
                Disposable subscribe = observable2.subscribe((Consumer) new Consumer() {
                    @Override
                    public final void accept(Object obj) {
                        // Marks COMPLETED, publishes EventN if enabled, and clears the retry
                        // handler's messages, state and count so a later failure starts retrying
                        // from zero.
                        syncState = SyncStatus.COMPLETED;
                        if (RecentSyncManager.this.enabled) {
                            RxSubjects rxSubjects = RxSubjects.INSTANCE;
                            RxSubjects.getSourceSubject().onNext(new EventN());
                        }
                        SyncRetryHandler retryHandler = getScheduler(RecentSyncManager.this);
                        retryHandler.handler.removeCallbacksAndMessages(null);
                        retryHandler.state = SyncRetryHandler.RetryState.STOP;
                        retryHandler.retryCount = 0;
                        // A call deferred during this sync reruns at once; otherwise the next sync
                        // is queued 1800000 ms, that is 30 minutes, later, but only while enabled.
                        if (pendingSync) {
                            Handler handler = RecentSyncManager.this.handler;
                            handler.post(RecentSyncManager.this.scheduleSyncRunnable);
                        } else if (RecentSyncManager.this.enabled) {
                            Handler handler2 = RecentSyncManager.this.handler;
                            handler2.postDelayed(RecentSyncManager.this.scheduleSyncRunnable, 1800000L);
                        }
                    }

                }, (Consumer) new Consumer() {
                    @Override
                    public final void accept(Object throwable) {
                        // A SyncAbortException is not reported as a failure and schedules no
                        // retry; it only ends the in-progress state.
                        if (!((Throwable) throwable instanceof SyncAbortException)) {
                            syncState = SyncStatus.FAILED;
                            // syncState is already FAILED here, so the next runSync, whether from
                            // a retry or a caller, starts a new sync instead of deferring.
                            scheduler.scheduleRetry();
                            if (RecentSyncManager.this.enabled) {
                                RxSubjects rxSubjects = RxSubjects.INSTANCE;
                                RxSubjects.getSourceSubject().onNext(new EmptyValueF());
                            }
                        } else {
                            syncState = SyncStatus.COMPLETED;
                        }
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                // Adds the subscription to the composite created or reused above, so disposing
                // that composite stops this sync.
                CompositeDisposable compositeDisposable3 = this.disposable;
                if (compositeDisposable3 != null) {
                    compositeDisposable3.add(subscribe);
                }
            }
        }
    }

    /**
     * Uploads list[fromIndex, toIndex) as create requests. Records with source id 71 go in one
     * mutation and the rest in another, and both are sent together through mutateAll. An empty
     * range emits true without any request. subList is a view of list, so the list must not be
     * structurally changed before the callable runs.
     */
    private final Observable<Boolean> createRecentListBatch(final List<? extends RecentManga> list, final int fromIndex,
                                                          final int toIndex, final ResultCallback resultCallback) {
        Observable batchObservable;
        // Also covers fromIndex greater than toIndex, for which subList would throw.
        if (fromIndex >= toIndex) {
            batchObservable = Observable.just(Boolean.TRUE);
        } else {
            final List subList = list.subList(fromIndex, toIndex);
            batchObservable = Observable.fromCallable(
                (Callable) new Callable() {
                    @Override
                    public final Object call() {
                        final ArrayList arrayList = new ArrayList();
                        final ArrayList arrayList2 = new ArrayList();
                        final Iterator iterator = subList.iterator();
                        while (iterator.hasNext()) {
                            final Object next = iterator.next();
                            final RecentManga manga = (RecentManga) next;
                            // Split by source id: 71 goes into arrayList and every other source
                            // into arrayList2; both keep list order.
                            if (manga.getSourceId() == 71) {
                                arrayList.add(createUserReadingHistoryInput(RecentSyncManager.this, manga));
                            } else {
                                arrayList2.add(createUserReadingHistoryInput(RecentSyncManager.this, manga));
                            }
                        }
                        return new Pair<>(arrayList, arrayList2);
                    }
                }).flatMap((Function) new Function() {
            @Override
            public final Object apply(Object p) {
                final Pair pair = (Pair) p;
                Intrinsics.checkParameterIsNotNull(pair, "it");
                final ArrayList arrayList = new ArrayList();
                final Collection collection = (Collection) pair.first;
                // Each side becomes a request only when non-empty, so a batch from a single source
                // sends one request, not two.
                final boolean b = collection == null || collection.isEmpty();
                if (!b) {
                    RequestFactory.SeriesRequests.SeriesRequestFactory factory = RequestFactory.SeriesRequests.SeriesRequestFactory;
                    Object singleInputRequest = RequestFactory.SeriesRequests.SeriesRequestFactory
                            .buildInputRequest((List) pair.first);
                    arrayList.add(singleInputRequest);
                }
                final Collection secondCollection = (Collection) pair.second;
                final boolean secondEmpty = secondCollection == null || secondCollection.isEmpty();
                if (!secondEmpty) {
                    RequestFactory.SeriesRequests.SeriesRequestFactory factory = RequestFactory.SeriesRequests.SeriesRequestFactory;
                    Object singleInputRequestAlt = RequestFactory.SeriesRequests.SeriesRequestFactory
                            .buildInputRequestAlt((List) pair.second);
                    arrayList.add(singleInputRequestAlt);
                }
                // watchAll receives one or two requests and the result callback; onRecentsChanged
                // passes null for the callback.
                return appSyncService.watchAll(appSyncClient, (List) arrayList,
                                           resultCallback);
            }
        }, false, Integer.MAX_VALUE, Observable.bufferSize());
        }
        return batchObservable;
    }

    /**
     * When enabled, sends one update for the manga with showInRecent from BooleanFlag.FALSE.value,
     * on the computation transformer; the subscription is not kept, so it cannot be cancelled from
     * here.
     */
    @Override
    @SuppressLint("CheckResult")
    public final void onRecentAdded(RecentManga recentManga) {
        Intrinsics.checkParameterIsNotNull(recentManga, "recentManga");
        if (enabled) {
            final Observable<Boolean> deleteObservable =
                    buildDeleteSingleObservable(recentManga);

            deleteObservable.compose(RxTransformers.getComputationTransformer())
                    .subscribe((Consumer) DeleteSingleSuccessLogger.INSTANCE, (Consumer) SingleDeleteErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    /**
     * Builds that single update lazily. The callable reads the chapter oid and records in the
     * BooleanRef whether the source id is 71; the flatMap function, which runs only after the
     * callable emits, uses that flag to pick buildSingleInput or buildSingleInputAlt. Each call
     * creates its own BooleanRef.
     */
    private final Observable<Boolean> buildDeleteSingleObservable(final RecentManga recentManga) {
        final Ref.BooleanRef isMockMangaRockSource = new Ref.BooleanRef();
        isMockMangaRockSource.element = false;
        final Observable deleteObservable = Observable.fromCallable((Callable) new Callable() {
            @Override
            public final Object call() {
                getCacheService(RecentSyncManager.this);
                final String hashSyncResults = SyncStateBase.getChapterOid(recentManga.getChapId());
                isMockMangaRockSource.element = (recentManga.getSourceId() == 71);
                return updateRecentInput(RecentSyncManager.this, recentManga, hashSyncResults,
                        BooleanFlag.FALSE.value);
            }
        }).flatMap((Function) new Function() {
            @Override
            public final Object apply(Object p) {
                final ProgressRecord record = (ProgressRecord) p;
                Intrinsics.checkParameterIsNotNull(record, "it");
                if (isMockMangaRockSource.element) {
                    AppSyncOperation service = getAppSyncService(RecentSyncManager.this);
                    AWSAppSyncClient client = getAppSyncClient(RecentSyncManager.this);
                    RequestFactory.SeriesRequests.SeriesRequestFactory factory = RequestFactory.SeriesRequests.SeriesRequestFactory;
                    return service.watch(client, RequestFactory.SeriesRequests.SeriesRequestFactory
                                                          .buildSingleInput(record), null);
                } else {
                    AppSyncOperation service = getAppSyncService(RecentSyncManager.this);
                    AWSAppSyncClient client = getAppSyncClient(RecentSyncManager.this);
                    RequestFactory.SeriesRequests.SeriesRequestFactory factory = RequestFactory.SeriesRequests.SeriesRequestFactory;
                    return service.watch(client, RequestFactory.SeriesRequests.SeriesRequestFactory
                                                          .buildSingleInputAlt(record), null);
                }
            }
        }, false, Integer.MAX_VALUE, Observable.bufferSize());
        return deleteObservable;
    }

    /**
     * For each loaded manga, builds the same update as onRecentAdded and zips them; zip emits once
     * every update has emitted and fails if any fails. An empty list subscribes to nothing.
     * Example: three mangas give three updates and one TRUE from AllTrueMapper2.
     */
    @Override
    @SuppressLint("CheckResult")
    public final void onRecentsLoaded(List<RecentManga> list) {
        Intrinsics.checkParameterIsNotNull(list, "recentMangas");
        if (enabled) {
            final ArrayList loadAllRecentObservable = new ArrayList();
            final Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                final Object next = iterator.next();
                final RecentManga manga = (RecentManga) next;
                final Observable deleteObservable = buildDeleteSingleObservable(manga);
                loadAllRecentObservable.add(deleteObservable);
            }
            if (!((Collection) loadAllRecentObservable).isEmpty()) {
                final Observable observable = Observable
                        .zip((Iterable) loadAllRecentObservable, (Function) AllTrueMapper2.INSTANCE);

                observable.compose(RxTransformers.getComputationTransformer())
                        .subscribe((Consumer) MultiDeleteSuccessLogger.INSTANCE, (Consumer) MultiDeleteErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
        }
    }

    /**
     * Uploads the whole list as create requests in batches of 25. Up to 25 items form one batch;
     * an empty list gives a batch with fromIndex equal to toIndex, which emits TRUE without a
     * request. Example: 60 items make batches [0,25), [25,50) and [50,60), zipped by AllTrueMapper
     * into one TRUE. Runs on the io transformer, and the subscription is not kept.
     */
    @Override
    @SuppressLint("CheckResult")
    public final void onRecentsChanged(final List<RecentManga> inputList) {
        Intrinsics.checkParameterIsNotNull(inputList, "recentMangas");
        if (enabled) {
            final int partitionStartSize = 25;
            Observable finalObservable;

            Intrinsics.checkParameterIsNotNull(inputList, "inputList");
            if (!enabled) {
                finalObservable = Observable.just(Boolean.FALSE);
            } else if (inputList.size() <= partitionStartSize) {
                finalObservable = createRecentListBatch(inputList, 0, inputList.size(), (ResultCallback) null);
            } else {
                final ArrayList observableList = new ArrayList();
                final int listCount = inputList.size();
                for (int start = 0; start < listCount; start += partitionStartSize) {
                    // Math.min caps the last batch at the list size, so it may hold fewer than 25
                    // items.
                    observableList.add(createRecentListBatch(inputList, start, Math.min(listCount, start + partitionStartSize), (ResultCallback) null));
                }
                if (((Collection) observableList).isEmpty()) {
                    finalObservable = Observable.just(Boolean.TRUE);
                } else {
                    finalObservable = Observable
                            .zip((Iterable) observableList, (Function) AllTrueMapper.INSTANCE);
                }
            }

            finalObservable.compose(RxTransformers.getIoTransformer())
                    .subscribe((Consumer) ListCreatedLogger.INSTANCE, (Consumer) ListCreateErrorLogger.INSTANCE,
                  Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    /**
     * While disabled, emits false with no request. Otherwise the local lookup runs on subscription
     * with chapterOids, and RecentChapterRequestMapper decides from chapterIds whether a request is sent.
     */
    public static final Observable updateRecentWithChapters(RecentSyncManager manager, RecentManga manga, List chapterIds,
                                                            boolean showInRecent, List chapterOids) {
        Observable observable;
        if (manager.enabled) {
            observable = Observable.fromCallable((Callable) new SingleRecentPairCallable(manager, manga, chapterOids))
                    .flatMap((Function) new RecentChapterRequestMapper(manager, chapterIds, manga), false, Integer.MAX_VALUE,
                            Observable.bufferSize());
        } else {
            observable = Observable.just(Boolean.FALSE);
        }
        return observable;
    }

    /**
     * Has no members; the byte constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
