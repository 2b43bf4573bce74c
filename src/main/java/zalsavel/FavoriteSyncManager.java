/*
 * Keeps favorites in step with an AppSync backend in both directions. syncFavorites pulls changed
 * favorites page by page from two queries in parallel, writes both lists to cacheService, and
 * reports start, count or failure through RxSubjects. After a success it schedules itself again on
 * a background HandlerThread; after a failure it hands over to the SyncRetryHandler. The listener
 * callbacks push local changes: setSingleFavorite creates or deletes one favorite, while
 * onChaptersAdded and onChaptersDeleted split mangas by source id 71 and send them in batches of
 * 25. Nothing runs while isEnabled is false.
 */
package zalsavel;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;

import android.util.Pair;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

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
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;

public final class FavoriteSyncManager implements ChapterChangeListener {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Logger shared with the consumer classes of this package through getLogger.
     */
    private static final Logger LOGGER = Logger.createLogger()
            .tag("FavoriteSyncManager")
            .reset();

    /**
     * Written from the calling thread and from the main-thread result handlers, hence volatile. It
     * is set to IN_PROGRESS when a pull starts and ends as COMPLETED (on success or abort) or
     * FAILED.
     */
    public volatile SyncStatus syncState;
    /**
     * Calls syncFavorites with no arguments. It is posted on handler for the 30-minute rerun and
     * for pending reruns, and it is passed to the SyncRetryHandler, so retries take the same path
     * as any other request.
     */
    public final Runnable scheduleSyncRunnable;
    private final AWSAppSyncClient appSyncClient;
    public final AppSyncOperation appSyncService;
    /**
     * Holds the subscription of each pull, so disposing it cancels a running pull; syncFavorites
     * replaces it when it is absent or already disposed.
     */
    public CompositeDisposable disposable;
    public final SyncRetryHandler scheduler;
    public final SyncStateBase cacheService;
    /**
     * Trace tag that the batch consumer classes log through, using getTag.
     */
    private static final Tracer.TraceSection TAG = Tracer.tag("FavoriteSyncManager");
    /**
     * Gate for every entry point: while it is false, syncFavorites and the listener callbacks
     * return at once, and the result handlers skip their RxSubjects events.
     */
    public volatile boolean isEnabled;
    // Set when a sync is requested while another one is in progress
    volatile boolean pendingResync;
    /**
     * Bound to the looper of the FavoriteSyncManagerScheduleSync thread, so scheduleSyncRunnable
     * posted here runs syncFavorites off the main thread.
     */
    public Handler handler;

    public FavoriteSyncManager(final AppSyncOperation appSyncService,
                               final SyncStateBase cacheService) {
        Intrinsics.checkParameterIsNotNull(appSyncService, "appSyncService");
        Intrinsics.checkParameterIsNotNull(cacheService, "cacheService");
        this.appSyncService = appSyncService;
        this.cacheService = cacheService;
        new AppSyncClientFactory();
        // One client per manager, passed to every query and mutation below.
        appSyncClient = AppSyncClientFactory.create();
        scheduleSyncRunnable = (Runnable) new Runnable() {
            @Override
            public final void run() {
                syncFavorites();
            }
        };
        // Starting as COMPLETED lets the first syncFavorites call begin a pull at once.
        syncState = SyncStatus.COMPLETED;
        // The retry handler gets the same runnable, so a retry re-enters syncFavorites and passes
        // through its gates.
        scheduler = new SyncRetryHandler(cacheService.prefix, scheduleSyncRunnable);

        // Create background handler
        final HandlerThread thread = new HandlerThread("FavoriteSyncManagerScheduleSync");
        // Started before getLooper because HandlerThread.getLooper returns null for a thread that
        // is not alive.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * These static accessors let the anonymous classes below reach the manager's fields.
     */
    public static final AWSAppSyncClient getAppSyncClient(final FavoriteSyncManager manager) {
        return manager.appSyncClient;
    }

    public static final Runnable getScheduleSyncRunnable(final FavoriteSyncManager manager) {
        return manager.scheduleSyncRunnable;
    }

    public static final Handler getHandler(final FavoriteSyncManager manager) {
        return manager.handler;
    }

    public static final Logger getLogger() {
        return LOGGER;
    }

    public static final AppSyncOperation getAppSyncService(final FavoriteSyncManager manager) {
        return manager.appSyncService;
    }

    public static final SyncRetryHandler getScheduler(final FavoriteSyncManager manager) {
        return manager.scheduler;
    }

    public static final SyncStateBase getCacheService(final FavoriteSyncManager manager) {
        return manager.cacheService;
    }

    public static final Tracer.TraceSection getTag() {
        return TAG;
    }

    /**
     * Both arguments are unboxed, so a null favorite or mangaId throws NullPointerException before
     * any work.
     */
    @Override
    public final void onChapterStateChanged(final Boolean favorite, final Integer mangaId) {
        setSingleFavorite(favorite.booleanValue(), mangaId.intValue());
    }

    /**
     * Starts an immediate sync, or schedule a resync if one is already in progress.
     */
    public final synchronized void syncFavorites(final Object... params) {
        Intrinsics.checkParameterIsNotNull(params, "params");

        // Disabled: nothing is fetched, scheduled or reported.
        if (!isEnabled) {
            return;
        }

        // A pull already IN_PROGRESS defers this request by setting pendingResync. When offline,
        // the status compared is NO_INTERNET_CONNECTION instead of syncState, so the request is
        // deferred only while online.
        if ((!NetworkUtils.isOnline() ? SyncStatus.NO_INTERNET_CONNECTION : syncState) == SyncStatus.IN_PROGRESS) {
            pendingResync = true;
            return;
        }

        // Adding to a disposed CompositeDisposable disposes the added item at once, so a new
        // container is made when the old one is absent or disposed.
        if (disposable == null || disposable == null || disposable.isDisposed()) {
            disposable = new CompositeDisposable();
        }

        // Start immediate sync
        syncState = SyncStatus.IN_PROGRESS;
        // Cleared here because this pull covers any request that asked for a rerun before it
        // started.
        pendingResync = false;
        // EmptyValueI is sent to source-subject subscribers as a pull starts; success later sends
        // IntValueB with the record count, and failure sends EmptyValueF.
        RxSubjects.getSourceSubject().onNext(new EmptyValueI());
        if (isEnabled) {
            // Drops a pending 30-minute rerun or posted resync, because this pull replaces it.
            handler.removeCallbacks(scheduleSyncRunnable);
        }

        // NETWORK_ONLY makes each page come from the server, not from the client's cache.
        final ResponseFetcher mrFetcher = AppSyncResponseFetchers.NETWORK_ONLY;
        Intrinsics.checkParameterIsNotNull(mrFetcher, "responseFetcher");
        // Pages through the favorites by updated time, 500 at a time
        final Observable listfavoritesCloud1 = Observable.fromCallable((Callable) new Callable() {
            @Override
            public final Object call() throws JSONException {
                final List allRecords = new ArrayList();
                final List batch = new ArrayList();
                // The cursor starts at the stored update time for this list, so only favorites
                // changed since then are requested.
                String updatedAt = getCacheService(FavoriteSyncManager.this).getMrSourceUpdatedAt();
                String requestedAt;

                // A full page of 500 may mean more records exist, so the loop runs again. A
                // shorter or empty page, or a full one that leaves the cursor where it was (the
                // next request would return the same page), ends it.
                do {
                    // Remembered so the loop condition can tell whether this page moved the
                    // cursor.
                    requestedAt = updatedAt;
                    // Cleared for each page, so the loop condition sees only this page's size. A
                    // failed or ignored response leaves it empty, which ends the loop.
                    batch.clear();

                    final Query<Operation.Data, Operation.Data, Operation.Variables> request =
                            RequestFactory.ChapterRequests.ChapterRequestFactory.ofOidAndLimit(updatedAt, Integer.valueOf(500));
                    // blockingFirst waits on the io thread for the first response. An error thrown
                    // here ends the callable and reaches the sync error handler.
                    Object result = AppSyncOperation.fetch(getAppSyncService(FavoriteSyncManager.this),
                            getAppSyncClient(FavoriteSyncManager.this), request, null, mrFetcher, false, 20, null).blockingFirst();
                    if (!(result instanceof ListFavoritesByUpdatedTimeLimitQuery.Data)) {
                        // Responses of another type are ignored
                        result = null;
                    }
                    final ListFavoritesByUpdatedTimeLimitQuery.Data response = (ListFavoritesByUpdatedTimeLimitQuery.Data) result;
                    if (response != null) {
                        batch.addAll((Collection) AppSyncFavorite.FavoriteParser.parseList(response.listFavorites));
                        // A full page steps the cursor back 10 ms from its newest timestamp, so
                        // the next request starts slightly before that time. For example, newest
                        // 1,000,500 ms gives a cursor of 1,000,490 ms. A short page uses the
                        // newest timestamp unchanged.
                        int offset = batch.size() < 500 ? 0 : 10;
                        String latestDate = SyncHelpers.Helpers.latestTimestamp((List) batch);
                        // With no timestamp found, the cursor keeps its value, equals requestedAt,
                        // and the loop ends.
                        if (latestDate != null) {
                            Date latest = IsoDateUtils.HELPER.parse(latestDate);
                            // If parse yields null, format is given null; should that give a null
                            // cursor, the loop's null check stops paging.
                            updatedAt = IsoDateUtils.IsoDateHelper.format(latest != null ? Long.valueOf(latest.getTime() - (long) offset) : null);
                        }

                        // Every parsed page is kept, so the result holds all pages in request
                        // order.
                        allRecords.addAll((Collection) batch);
                    }
                } while (batch.size() >= 500 && updatedAt != null && !updatedAt.equals(requestedAt));

                // This list becomes the first input of the zip below.
                return (Object) allRecords;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(listfavoritesCloud1, "Observable.fromCallable \u2026lable allRecord\n        }");

        // Retrieve favs from cloud on a background scheduler
        final Scheduler cloudScheduler = Schedulers.io();
        // subscribeOn(io) moves the blocking paging loop off the calling thread. The two lists are
        // fetched in parallel on separate io workers.
        // Applies the RxJava assembly hook when one is installed, matching what
        // Observable.subscribeOn does.
        final Observable listfavoritesCloud = listfavoritesCloud1.subscribeOn(cloudScheduler);

        final ResponseFetcher otherFetcher = AppSyncResponseFetchers.NETWORK_ONLY;
        Intrinsics.checkParameterIsNotNull(otherFetcher, "responseFetcher");
        final Observable listfavoritesOthers1 = Observable.fromCallable((Callable) new Callable() {
            @Override
            public final Object call() throws JSONException {
                final List allRecords = new ArrayList();
                final List batch = new ArrayList();
                // Same paging as above, but it starts from the other-source cursor and builds each
                // page request with ofOidAndPage.
                String updatedAt = getCacheService(FavoriteSyncManager.this).getOtherSourceUpdatedAt();
                String requestedAt;

                do {
                    requestedAt = updatedAt;
                    batch.clear();

                    final Query<Operation.Data, Operation.Data, Operation.Variables> request =
                            RequestFactory.ChapterRequests.ChapterRequestFactory.ofOidAndPage(updatedAt, 500);
                    Object result = AppSyncOperation.fetch(getAppSyncService(FavoriteSyncManager.this),
                            getAppSyncClient(FavoriteSyncManager.this), request, null, otherFetcher, false, 20, null).blockingFirst();
                    if (!(result instanceof ListOtherSourceFavoritesByUpdatedTimeLimitQuery.Data)) {
                        // Responses of another type are ignored
                        result = null;
                    }
                    final ListOtherSourceFavoritesByUpdatedTimeLimitQuery.Data response = (ListOtherSourceFavoritesByUpdatedTimeLimitQuery.Data) result;
                    if (response != null) {
                        // This response type carries its records in favorites, where the first
                        // query uses listFavorites.
                        batch.addAll((Collection) AppSyncFavorite.FavoriteParser.parseList(response.favorites));
                        int offset = batch.size() < 500 ? 0 : 10;
                        String latestDate = SyncHelpers.Helpers.latestTimestamp((List) batch);
                        if (latestDate != null) {
                            Date latest = IsoDateUtils.HELPER.parse(latestDate);
                            updatedAt = IsoDateUtils.IsoDateHelper.format(latest != null ? Long.valueOf(latest.getTime() - (long) offset) : null);
                        }

                        allRecords.addAll((Collection) batch);
                    }
                } while (batch.size() >= 500 && updatedAt != null && !updatedAt.equals(requestedAt));

                // This list becomes the second input of the zip below.
                return (Object) allRecords;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(listfavoritesOthers1, "Observable.fromCallable \u2026lable allRecord\n        }");

        // Retrieve favs of other sources from cloud on a background scheduler
        final Scheduler othersScheduler = Schedulers.io();
        final Observable listfavoritesOthers = listfavoritesOthers1.subscribeOn(othersScheduler);

        // Save both lists to the cache
        final Observable zipped = Observable.zip((ObservableSource) listfavoritesCloud,
                (ObservableSource) listfavoritesOthers, (BiFunction) ZipListsFunction.INSTANCE);
        // Runs on the thread that delivers the later of the two lists, so both cache writes happen
        // off the main thread, first list before second.
        final Function saveToCache = (Function) new Function() {
            @Override
            public final Object apply(final Object o) {
                final Pair p = (Pair) o;
                Intrinsics.checkParameterIsNotNull(p, "p");
                getLogger().debug("FavoriteSyncManager - UPDATED AT ------ prepare save to cache", new Object[0]);
                // The first list is saved with TRUE and the second with FALSE as the flag
                // argument, which keeps the two groups apart in the cache service.
                SyncStateBase.syncWithDefaults$default(getCacheService(FavoriteSyncManager.this), (List) p.first, null, Boolean.TRUE, 2, null);
                SyncStateBase.syncWithDefaults$default(getCacheService(FavoriteSyncManager.this), (List) p.second, null, Boolean.FALSE, 2, null);
                getLogger().debug("FavoriteSyncManager - UPDATED AT ------ success save to cache", new Object[0]);
                // Total record count: for example, 120 in the first list and 30 in the second give
                // 150, which is sent on as IntValueB.
                return Integer.valueOf(((List) p.second).size() + ((List) p.first).size());
            }
        };
        final Observable markList = zipped.map(saveToCache);

        // Deliver the result on the main thread
        final Scheduler mainScheduler = AndroidSchedulers.mainThread();
        final int bufferSize = Observable.bufferSize();
        // Both result handlers run on the main thread, so their state changes, events and handler
        // posts happen there.
        final Disposable syncDisposable = markList.observeOn(mainScheduler)
                .subscribe(new Consumer() {
                    @Override
                    public final void accept(final Object o) {
                        final Number number = (Integer) o;
                        getLogger().debug("FavoriteSyncManager - UPDATED AT ------ sync data finished ", new Object[0]);
                        // Set to COMPLETED before the pendingResync check, so a rerun posted next
                        // passes the in-progress test.
                        syncState = SyncStatus.COMPLETED;
                        if (isEnabled) {
                            RxSubjects.getSourceSubject().onNext(new IntValueB(number.intValue()));
                        }
                        final SyncRetryHandler retryHandler = getScheduler(FavoriteSyncManager.this);
                        // This pull succeeded, so any queued retry is cancelled and the retry
                        // handler is put back to STOP with a zero count.
                        retryHandler.handler.removeCallbacksAndMessages(null);
                        retryHandler.state = SyncRetryHandler.RetryState.STOP;
                        retryHandler.retryCount = 0;
                        // A request that arrived during this pull runs at once instead of waiting
                        // 30 minutes; that run's own success then sets the next timer.
                        if (pendingResync) {
                            getHandler(FavoriteSyncManager.this).post(getScheduleSyncRunnable(FavoriteSyncManager.this));
                        } else if (isEnabled) {
                            // 1,800,000 ms is 30 minutes; syncFavorites removes this callback if a
                            // sync starts earlier.
                            handler.postDelayed(scheduleSyncRunnable, 1800000L);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public final void accept(final Object o) {
                        final Throwable e = (Throwable) o;
                        // A SyncAbortException only ends the in-progress state: retries and events are
                        // left untouched.
                        if (e instanceof SyncAbortException) {
                            syncState = SyncStatus.COMPLETED;
                            return;
                        }
                        getLogger().debug("FavoriteSyncManager - UPDATED AT ------ sync data error ", new Object[0]);
                        // FAILED is not IN_PROGRESS, so a new request can start a pull
                        // immediately, independently of the retry scheduled next.
                        syncState = SyncStatus.FAILED;
                        // The retry handler decides when the next attempt runs, and it later calls
                        // scheduleSyncRunnable.
                        getScheduler(FavoriteSyncManager.this).scheduleRetry();
                        if (isEnabled) {
                            RxSubjects.getSourceSubject().onNext(new EmptyValueF());
                        }
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Added to the container so that disposing it cancels this pull.
        final CompositeDisposable current = this.disposable;
        if (current != null) {
            current.add(syncDisposable);
        }
    }

    /**
     * Creates or deletes the cloud favorite of a single manga.
     */
    public final void setSingleFavorite(final boolean fav, final int mangaId) {
        // Disabled: no mutation is sent.
        if (!isEnabled) {
            return;
        }
        if (fav) {
            // Looks the manga up by id and maps each emitted manga to one create mutation sent
            // through watch.
            final Observable createFav = SyncStateBase.getMangaById(mangaId).flatMap(new Function() {
                @Override
                public final Object apply(final Object o) {
                    final Manga manga = (Manga) o;
                    Intrinsics.checkParameterIsNotNull(manga, "manga");
                    final MangaSource source = manga.getSource();
                    Intrinsics.checkExpressionValueIsNotNull(source, "manga.source");
                    final Observable result;
                    // Source id 71 uses CreateFavoriteMutation and any other source uses
                    // CreateOtherSourceFavoriteMutation; both carry a SeriesUpdate with oid, msid
                    // and lastUpdated.
                    if (source.getId() == 71) {
                        final SeriesUpdate.Builder builder = new SeriesUpdate.Builder();
                        builder.oid = manga.getOid();
                        final MangaSource mangaSource = manga.getSource();
                        Intrinsics.checkExpressionValueIsNotNull(mangaSource, "manga.source");
                        builder.msid = mangaSource.getId();
                        // lastUpdate is multiplied by 1000 into the same unit as the
                        // Date.getTime() values format receives in syncFavorites; for example,
                        // 1,700 becomes 1,700,000.
                        final String updatedAt = IsoDateUtils.IsoDateHelper.format(manga.getLastUpdate() * 1000L);
                        builder.lastUpdated = new ValueHolder2<>(updatedAt, true);
                        final SeriesUpdate seriesUpdate = builder.build();
                        final CreateFavoriteMutation.Builder mutationBuilder = CreateFavoriteMutation.builder();
                        mutationBuilder.input = seriesUpdate;
                        result = getAppSyncService(FavoriteSyncManager.this).watch(getAppSyncClient(FavoriteSyncManager.this),
                                (Mutation) new CreateFavoriteMutation(mutationBuilder.input), null);
                    } else {
                        final SeriesUpdate.Builder builder = new SeriesUpdate.Builder();
                        builder.oid = manga.getOid();
                        final MangaSource mangaSource = manga.getSource();
                        Intrinsics.checkExpressionValueIsNotNull(mangaSource, "manga.source");
                        builder.msid = mangaSource.getId();
                        final String updatedAt = IsoDateUtils.IsoDateHelper.format(manga.getLastUpdate() * 1000L);
                        builder.lastUpdated = new ValueHolder2<>(updatedAt, true);
                        final SeriesUpdate seriesUpdate = builder.build();
                        final CreateOtherSourceFavoriteMutation.Builder mutationBuilder = CreateOtherSourceFavoriteMutation.builder();
                        mutationBuilder.input = seriesUpdate;
                        result = getAppSyncService(FavoriteSyncManager.this).watch(getAppSyncClient(FavoriteSyncManager.this),
                                (Mutation) new CreateOtherSourceFavoriteMutation(mutationBuilder.input), null);
                    }

                    return result;
                }
            }, false, Integer.MAX_VALUE, Observable.bufferSize());
            // Errors, whether from a failed lookup or a failed mutation, reach
            // CreateSingleErrorConsumer and are only logged.
            final Observable singleFav = createFav.compose(RxTransformers.getComputationTransformer());
            // Try creating one
            singleFav.subscribe(CreateSingleSuccessConsumer.INSTANCE, CreateSingleErrorConsumer.INSTANCE,
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
        } else {
            // Mirrors the create path: each emitted manga maps to one delete mutation, chosen by
            // source id 71 or any other.
            final Observable deleteFav = SyncStateBase.getMangaById(mangaId).flatMap(new Function() {
                @Override
                public final Object apply(final Object o) {
                    final Manga manga = (Manga) o;
                    Intrinsics.checkParameterIsNotNull(manga, "manga");
                    final MangaSource source = manga.getSource();
                    Intrinsics.checkExpressionValueIsNotNull(source, "manga.source");
                    final Observable result;
                    if (source.getId() == 71) {
                        final DeleteSingleFavoriteMutation.Builder builder = DeleteSingleFavoriteMutation.builder();
                        builder.seriesOID = manga.getOid();
                        // A manga without an oid throws here; RxJava turns the exception thrown in
                        // the mapper into an error that DeleteSingleErrorConsumer logs.
                        if (builder.seriesOID == null) {
                            throw new NullPointerException(String.valueOf("seriesOID == null"));
                        }
                        result = getAppSyncService(FavoriteSyncManager.this).watch(getAppSyncClient(FavoriteSyncManager.this),
                                (Mutation) new DeleteSingleFavoriteMutation(builder.seriesOID), null);
                    } else {
                        final DeleteOtherSourceFavoriteMutation.Builder builder = DeleteOtherSourceFavoriteMutation.builder();
                        builder.seriesOID = manga.getOid();
                        if (builder.seriesOID == null) {
                            throw new NullPointerException(String.valueOf("seriesOID == null"));
                        }
                        result = getAppSyncService(FavoriteSyncManager.this).watch(getAppSyncClient(FavoriteSyncManager.this),
                                (Mutation) new DeleteOtherSourceFavoriteMutation(builder.seriesOID), null);
                    }

                    return result;
                }
            }, false, Integer.MAX_VALUE, Observable.bufferSize());
            final Observable singleUnfav = deleteFav.compose(RxTransformers.getComputationTransformer());
            // Try deleting
            singleUnfav.subscribe(new Consumer() {
                @Override
                public final void accept(final Object o) {
                    getLogger().debug("Success delete single fav", new Object[0]);
                    // Only a successful delete is announced: SyncStateSubclass carries mangaId to
                    // IntValueSubject subscribers, while a successful create is only logged.
                    RxSubjects.getIntValueSubject().onNext(new SyncStateSubclass(mangaId));
                }
            }, DeleteSingleErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public final void onChaptersAdded(final List<Integer> idList) {
        Intrinsics.checkParameterIsNotNull(idList, "idList");
        // Disabled: no favorites are created.
        if (!isEnabled) {
            return;
        }

        final Observable createFavorites;
        if (!isEnabled) {
            createFavorites = Observable.just(Boolean.FALSE);
            Intrinsics.checkExpressionValueIsNotNull(createFavorites, "Observable.just(false)");
        } else {
            // Loads the mangas, splits them by source with FavoritePartitioner, then zips the
            // batch streams of both groups so that one TRUE marks both done. An error on either
            // side ends the whole stream.
            createFavorites = cacheService.getMangasByIds(idList).flatMap(FavoritePartitioner.INSTANCE, false, Integer.MAX_VALUE, Observable.bufferSize())
                    .flatMap(new Function() {
                        @Override
                        public final Object apply(final Object o) {
                            final Pair p = (Pair) o;
                            Intrinsics.checkParameterIsNotNull(p, "p");
                            return Observable.zip((ObservableSource) createFavoriteBatches(FavoriteSyncManager.this, (List) p.first),
                                    (ObservableSource) createFavoriteBatches(FavoriteSyncManager.this, (List) p.second),
                                    (BiFunction) ZipBooleansFunction.INSTANCE);
                        }
                    }, false, Integer.MAX_VALUE, Observable.bufferSize());
            Intrinsics.checkExpressionValueIsNotNull(createFavorites, "cacheService.getListMang\u2026             })\n        }");
        }

        final Observable createFavs = createFavorites.compose(RxTransformers.getComputationTransformer());
        // The outcome is only logged; no sync state or RxSubjects event changes.
        createFavs
                .subscribe(CreateListSuccessConsumer.INSTANCE, CreateListErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Builds the create batches when subscribed, chunked at 25 mangas each, and merges them
     * through CreateBatchMapper into a single TRUE.
     */
    public static final Observable createFavoriteBatches(final FavoriteSyncManager receiver, final List mangaList) {
        final Observable batches = Observable.fromCallable((Callable) new Callable() {
            @Override
            public final Object call() {
                final List batchList = new ArrayList();
                getTag().debug("FavoriteSyncManager --- createFavoritesHelp --- mangaList size: " + mangaList.size());
                // Up to 25 mangas, including none, make one range; an empty list gets just(TRUE)
                // from createFavoritesRange.
                if (mangaList.size() <= 25) {
                    batchList.add(createFavoritesRange(receiver, mangaList, 0, mangaList.size()));
                } else {
                    int index = 0;
                    // Example: 60 mangas give the ranges 0 to 25, 25 to 50 and 50 to 60, the last
                    // one cut short by Math.min.
                    for (int size = mangaList.size(); index < size; index = index + 25) {
                        int min = Math.min(size, index + 25);
                        batchList.add(createFavoritesRange(receiver, mangaList, index, min));
                    }
                }

                return (Object) batchList;
            }
        })
                .flatMap(CreateBatchMapper.INSTANCE, false, Integer.MAX_VALUE, Observable.bufferSize());
        Intrinsics.checkExpressionValueIsNotNull(batches, "Observable.fromCallable \u2026)\n            }\n        }");

        return batches;
    }

    /**
     * Sends one bulk create for the mangas from start up to end, or returns just(TRUE) when that
     * range is empty.
     */
    public static final Observable createFavoritesRange(final FavoriteSyncManager receiver, final List inputList, final int start, final int end) {
        if (start < end) {
            // subList is a view of inputList, not a copy.
            final List list = inputList.subList(start, end);
            Intrinsics.checkParameterIsNotNull(list, "list");
            if (!list.isEmpty()) {
                // Only the first manga's source is checked; callers pass lists already split by
                // source, so each range holds a single source.
                if (((Manga) CollectionsKt.first(list)).getSource().getId() == 71) {
                    // Each input is built like the single create in setSingleFavorite, and all of
                    // them go in one CreateFavoritesMutation.
                    final List inputs = new ArrayList();
                    for (final Manga manga : (List<Manga>) list) {
                        final SeriesUpdate.Builder builder = new SeriesUpdate.Builder();
                        builder.oid = manga.getOid();
                        final MangaSource source = manga.getSource();
                        Intrinsics.checkExpressionValueIsNotNull(source, "it.source");
                        builder.msid = source.getId();
                        final String updatedAt = IsoDateUtils.IsoDateHelper.format(manga.getLastUpdate() * 1000L);
                        builder.lastUpdated = new ValueHolder2<>(updatedAt, true);
                        inputs.add(builder.build());
                    }
                    final CreateFavoritesMutation.Builder mutationBuilder = CreateFavoritesMutation.builder();
                    mutationBuilder.input = inputs;
                    return receiver.appSyncService.watch(
                            receiver.appSyncClient, (Mutation) new CreateFavoritesMutation(mutationBuilder.input), null);
                }

                // Other sources use a request built by RequestFactory from the mangas themselves.
                return receiver.appSyncService.watch(
                        receiver.appSyncClient, RequestFactory.SeriesRequests.SeriesRequestFactory.createOtherFavorites(list), null);
            }
        }

        // Reached when start is not below end, so callers that zip batches still get one item.
        final Observable singleItem = Observable.just(Boolean.TRUE);
        Intrinsics.checkExpressionValueIsNotNull(singleItem, "Observable.just(true)");

        return singleItem;
    }

    @Override
    @SuppressLint("CheckResult")
    public final void onChaptersDeleted(final List<Integer> idList) {
        Intrinsics.checkParameterIsNotNull(idList, "idList");
        if (!isEnabled) {
            return;
        }
        // Same shape as onChaptersAdded, but the split comes from SplitByFavoriteFunction, and
        // each side is subscribed on its own io worker so both delete groups run in parallel.
        final Observable deleteFavorites = cacheService.getMangasByIds(idList).flatMap(SplitByFavoriteFunction.INSTANCE, false, Integer.MAX_VALUE, Observable.bufferSize())
                .flatMap(new Function() {
                    @Override
                    public final Object apply(final Object o) {
                        final Pair p = (Pair) o;
                        Intrinsics.checkParameterIsNotNull(p, "p");
                        final Observable deleteMr = deleteFavoriteBatches(FavoriteSyncManager.this, (List) p.first);
                        final Scheduler mrScheduler = Schedulers.io();
                        final ObservableSource mrSource = (ObservableSource) deleteMr.subscribeOn(mrScheduler);
                        final Observable deleteOthers = deleteFavoriteBatches(FavoriteSyncManager.this, (List) p.second);
                        final Scheduler othersScheduler = Schedulers.io();
                        final ObservableSource othersSource = (ObservableSource) deleteOthers.subscribeOn(othersScheduler);
                        return Observable.zip(mrSource, othersSource, (BiFunction) ZipBooleansTrueFunction.INSTANCE);
                    }
                }, false, Integer.MAX_VALUE, Observable.bufferSize());

        final Scheduler mainScheduler = AndroidSchedulers.mainThread();
        final int bufferSize = Observable.bufferSize();
        // Results are observed on the main thread and only logged.
        deleteFavorites.observeOn(mainScheduler)
                .subscribe(DeleteFavoritesSuccessConsumer.INSTANCE, DeleteBatchErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Same 25-manga chunking as createFavoriteBatches, with the batches merged through
     * FavoriteBatchMapper.
     */
    public static final Observable deleteFavoriteBatches(final FavoriteSyncManager receiver, final List mangaList) {
        final Observable batches = Observable.fromCallable((Callable) new Callable() {
            @Override
            public final Object call() {
                final List batchList = new ArrayList();
                getTag().debug("FavoriteSyncManager --- deleteFavorites --- mangaList size: " + mangaList.size());
                if (mangaList.size() <= 25) {
                    batchList.add(deleteFavoritesRange(receiver, mangaList, 0, mangaList.size()));
                } else {
                    int index = 0;
                    for (int size = mangaList.size(); index < size; index = index + 25) {
                        int min = Math.min(size, index + 25);
                        batchList.add(deleteFavoritesRange(receiver, mangaList, index, min));
                    }
                }

                return (Object) batchList;
            }
        })
                .flatMap(FavoriteBatchMapper.INSTANCE, false, Integer.MAX_VALUE, Observable.bufferSize());
        Intrinsics.checkExpressionValueIsNotNull(batches, "Observable.fromCallable \u2026)\n            }\n        }");
        return batches;
    }

    /**
     * Sends one bulk delete for the mangas from start up to end, or returns just(TRUE) when that
     * range is empty.
     */
    public static final Observable deleteFavoritesRange(final FavoriteSyncManager receiver, final List inputList, final int start, final int end) {
        final List list;
        if (start < end) {
            list = inputList.subList(start, end);
            Intrinsics.checkParameterIsNotNull(list, "list");
            if (!list.isEmpty()) {
                if (((Manga) CollectionsKt.first(list)).getSource().getId() == 71) {
                    // The first manga's source decides the mutation for the whole range; for
                    // source id 71 only the oids are sent.
                    final List oids = new ArrayList();
                    for (final Manga manga : (List<Manga>) list) {
                        oids.add(manga.getOid());
                    }
                    final DeleteFavoritesMutation.Builder builder = DeleteFavoritesMutation.builder();
                    builder.seriesOIDs = oids;
                    if (builder.seriesOIDs == null) {
                        throw new NullPointerException(String.valueOf("seriesOIDs == null"));
                    }
                    return receiver.appSyncService.watch(
                            receiver.appSyncClient, (Mutation) new DeleteFavoritesMutation(builder.seriesOIDs), null);
                }

                // Other sources get a RequestFactory request built from the mangas themselves.
                return receiver.appSyncService.watch(
                        receiver.appSyncClient, RequestFactory.SeriesRequests.SeriesRequestFactory.deleteOtherFavorites(list), null);
            }
        }

        // An empty or inverted range still emits one TRUE, so the batch zip is fed.
        return Observable.just(Boolean.TRUE);
    }

    /**
     * Holds no state; one instance exists, in the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
