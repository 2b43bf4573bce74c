/*
 * Coordinates the initial sync of favorites between the local manga database and the AppSync
 * backend. getSyncData counts the local favorites and sums the two remote favorite lists. sync
 * first refreshes recents, then hands off to InitialSyncMapper, which gets the remote list through
 * fetchFavorites. That list is either stored locally, or merged with local favorites, uploaded and
 * saved. Uploads go through syncInBatches and syncRange, which cut a list into batches of at most
 * 25 and watch one request per batch. The AppSync client is created once in the constructor and
 * shared by every request made here.
 */
package zalsavel;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InitialSyncFavoriteManager implements SyncSource {
    /**
     * Receives progress increments from ZipProgressMapper and from the listeners and reporters
     * created during sync.
     */
    final InitialSyncHandler syncHandler;

    /**
     * Runs the fetch and watch requests; the fetchers and syncRange always pass it together with
     * client.
     */
    final AppSyncServiceImpl appSyncService;

    /**
     * Local side of the sync. It supplies the manga database, the favorite data source and the
     * repository manager that the mappers use.
     */
    final FavoriteCacheService cacheService;

    /**
     * Built in the constructor and reused by every fetch and watch issued through this manager.
     */
    final AWSAppSyncClient client;

    public InitialSyncFavoriteManager(InitialSyncHandler initialSyncHandler, AppSyncServiceImpl appSyncService, FavoriteCacheService cacheService) {
        Intrinsics.checkParameterIsNotNull(initialSyncHandler, "initialSyncHandler");
        Intrinsics.checkParameterIsNotNull(appSyncService, "appSyncService");
        Intrinsics.checkParameterIsNotNull(cacheService, "cacheService");
        this.syncHandler = initialSyncHandler;
        this.appSyncService = appSyncService;
        this.cacheService = cacheService;
        new AppSyncClientFactory();
        this.client = AppSyncClientFactory.create();
    }

    @Override
    public final Observable<Boolean> checkPending() {
        FavoriteCacheService cacheService = this.cacheService;
        AppRepositoryManager repositoryManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        MangaDatabase mangaRepo = repositoryManager.mangaRepository;
        int favoritesSortBy = SortPreferences.getFavoritesSortBy();
        CategoryFilterManager filterSettings = CategoryFilterManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(filterSettings, "MangaFilterSettingsHelper.getInstance()");
        Observable favoriteList = mangaRepo.openMangaCursor(favoritesSortBy, filterSettings.prefs.getBoolean("favorites-group-by-sources"), null, false);
        Function filter = new AutoDownloadFilter<>(cacheService);
        // flatMap with delayErrors false, Integer.MAX_VALUE concurrency and the default buffer
        // size matches RxJava's plain flatMap overload; the other chains in this code use the same
        // arguments.
        Observable result = favoriteList.map(filter)
                .flatMap(new MangaReloader(cacheService), false, Integer.MAX_VALUE, Observable.bufferSize());
        Intrinsics.checkExpressionValueIsNotNull(result, "mangaRepo.getFavoriteLis\u2026learFavorites()\n        }");
        return result;
    }

    /**
     * The arguments reach InitialSyncMapper in a different order: remote count before weight.
     */
    @Override
    public final Observable<Boolean> sync(boolean saveToCache, double weight, int remoteCount) {
        // The callable blocks until the recents refresh emits, so InitialSyncMapper only starts
        // after recents are refreshed. No scheduler is set here, so the callable runs on the
        // subscribing thread.
        Observable b = Observable.fromCallable(new Callable() {

            @Override
            public final Object call() {
                Logger2.LOGGER.debug("INITIAL_SYNC - FAVORITES called initial sync " + Thread.currentThread().getName(), new Object[0]);

                AppRepositoryManager repoManager = InitialSyncFavoriteManager.this.cacheService.repoManager;
                Intrinsics.checkExpressionValueIsNotNull(repoManager, "repoManager");
                // blockingFirst throws if the refresh fails or completes without an item, and that
                // error ends the sync observable.
                repoManager.cacheRepository.refreshRecents().blockingFirst();

                return Boolean.TRUE;
            }
        }).flatMap(new InitialSyncMapper(this, saveToCache, remoteCount, weight), false, Integer.MAX_VALUE, Observable.bufferSize());
        Intrinsics.checkExpressionValueIsNotNull(b, "Observable.fromCallable \u2026}\n            }\n        }");
        return b;
    }

    /**
     * Watches the items in [from, to). The first item's sourceType picks the query for the whole
     * range, so every range must hold a single kind. SplitFavoritesCallable ensures this before
     * syncInBatches is called.
     */
    private final Observable<Boolean> syncRange(List<? extends RecentItem> list, int from, int to, ResultCallback resultCallback) {
        Observable<Boolean> observable;
        // An empty or inverted range has nothing to send and reports success at once.
        if (from >= to) {
            Observable<Boolean> just = Observable.just(Boolean.TRUE);
            Intrinsics.checkExpressionValueIsNotNull(just, "Observable.just(true)");
            return just;
        }
        // subList is a view of the caller's list, so that list must not change structurally while
        // the request is being built.
        List<? extends RecentItem> subList = list.subList(from, to);
        Collection collection = subList;
        if (collection == null || collection.isEmpty()) {
            observable = Observable.just(Boolean.TRUE);
        } else {
            // Type 71 goes to buildFavoriteSync. Every other type, a null type included, goes to
            // buildFavoriteSyncAlt.
            Number sourceType = ((RecentItem) CollectionsKt.first(subList)).sourceType;
            if (sourceType == null || sourceType.intValue() != 71) {
                AppSyncOperation appSyncOperation = this.appSyncService;
                AWSAppSyncClient aWSAppSyncClient = this.client;
                RequestFactory.SeriesRequests.SeriesRequestFactory seriesRequestFactory = RequestFactory.SeriesRequests.SeriesRequestFactory;
                // resultCallback is passed to watch, and ProgressReporter turns each result into
                // progress.
                observable = appSyncOperation.watch(aWSAppSyncClient, RequestFactory.SeriesRequests.SeriesRequestFactory.buildFavoriteSyncAlt(subList), resultCallback);
            } else {
                AppSyncOperation appSyncOperation2 = this.appSyncService;
                AWSAppSyncClient aWSAppSyncClient2 = this.client;
                RequestFactory.SeriesRequests.SeriesRequestFactory seriesRequestFactory2 = RequestFactory.SeriesRequests.SeriesRequestFactory;
                observable = appSyncOperation2.watch(aWSAppSyncClient2, RequestFactory.SeriesRequests.SeriesRequestFactory.buildFavoriteSync(subList), resultCallback);
            }
        }
        return observable;
    }

    @Override
    public final Observable<InitialSyncData> getSyncData() {
        MangaDatabase mangaDatabase = this.cacheService.mangaRepository;
        int favoritesSortBy = SortPreferences.getFavoritesSortBy();
        CategoryFilterManager filterSettings = CategoryFilterManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(filterSettings, "MangaFilterSettingsHelper.getInstance()");
        Observable favoriteList = mangaDatabase.openMangaCursor(favoritesSortBy, filterSettings.prefs.getBoolean("favorites-group-by-sources"), null, false);
        // CursorCounter turns each cursor emission into an Integer count, which the next step
        // casts back to Integer.
        Function counter = CursorCounter.INSTANCE;
        Observable map = favoriteList.map(counter);
        Intrinsics.checkExpressionValueIsNotNull(map, "mangaRepository.getFavor\u2026          count\n        }");
        // Runs once per local count and blocks on both remote queries, so every cursor emission
        // triggers two fresh network fetches.
        Function remoteCounter = new Function() {

            @Override
            public final Object apply(Object localCount) {
                Number count = (Integer) localCount;
                Intrinsics.checkParameterIsNotNull(count, "localCount");
                InitialSyncManager syncManager = InitialSyncManager.INITIAL_SYNC_FAVORITE_MANAGER;
                int localTotal = count.intValue();
                InitialSyncFavoriteManager manager = InitialSyncFavoriteManager.this;

                Observable mrSource = Observable.fromCallable(new MRSourceFetcher(manager, AppSyncResponseFetchers.NETWORK_ONLY));
                // Both fetchers subscribe on the io scheduler, so the two paginated queries run in
                // parallel and zip waits for both to finish.
                ObservableSource mrSourceRemote = mrSource.subscribeOn(Schedulers.io());

                Observable otherSource = Observable.fromCallable(new OtherSourceFetcher(manager, AppSyncResponseFetchers.NETWORK_ONLY));
                ObservableSource otherSourceRemote = otherSource.subscribeOn(Schedulers.io());

                // Example: 480 main-source and 20 other-source favorites give a remote count of
                // 500.
                Object remoteCount = Observable.zip(mrSourceRemote, otherSourceRemote, (BiFunction) ListSizeSumCombiner.INSTANCE).blockingFirst();
                Intrinsics.checkExpressionValueIsNotNull(remoteCount, "Observable.zip(\n        \u2026       }).blockingFirst()");
                return new InitialSyncData(syncManager, localTotal, ((Number) remoteCount).intValue());
            }
        };
        Observable map2 = map.map(remoteCounter);
        Intrinsics.checkExpressionValueIsNotNull(map2, "checkLocalData().map { l\u2026ckRemoteData())\n        }");
        return map2;
    }

    /**
     * Returns the combined remote favorite list. It tries the AppSync cache first and goes to the
     * network only when the cached total differs from the expected remoteCount passed in. It
     * blocks the calling thread throughout.
     */
    public static final List fetchFavorites(InitialSyncFavoriteManager manager, final int remoteCount) {
        Observable mrSourceCache = Observable.fromCallable(new MRSourceFetcher(manager, AppSyncResponseFetchers.CACHE_ONLY));
        ObservableSource mrCacheSource = mrSourceCache.subscribeOn(Schedulers.io());

        Observable otherSourceCache = Observable.fromCallable(new OtherSourceFetcher(manager, AppSyncResponseFetchers.CACHE_ONLY));
        ObservableSource otherCacheSource = otherSourceCache.subscribeOn(Schedulers.io());

        // Cache-only first: if the cache already holds the expected number of items, no network
        // round trip is made.
        List cacheResponse = (List) Observable.zip(mrCacheSource, otherCacheSource, (BiFunction) ConcatListsCombiner.INSTANCE).blockingFirst();
        // Example: remoteCount is 500 but the cache holds 480, so both sources are fetched again
        // network-only. Only the sizes are compared.
        if (cacheResponse.size() != remoteCount) {
            Logger2.LOGGER.debug("INITIAL_SYNC --- FAVORITE - remoteCount != cacheResponse", new Object[0]);

            Observable mrSourceNetwork = Observable.fromCallable(new MRSourceFetcher(manager, AppSyncResponseFetchers.NETWORK_ONLY));
            ObservableSource mrNetworkSource = mrSourceNetwork.subscribeOn(Schedulers.io());

            Observable otherSourceNetwork = Observable.fromCallable(new OtherSourceFetcher(manager, AppSyncResponseFetchers.NETWORK_ONLY));
            ObservableSource otherNetworkSource = otherSourceNetwork.subscribeOn(Schedulers.io());

            // The network result keeps the same order as the cache path: main-source items first,
            // then other-source items.
            Object networkResponse = Observable.zip(mrNetworkSource, otherNetworkSource, (BiFunction) MergeListsCombiner.INSTANCE).blockingFirst();
            Intrinsics.checkExpressionValueIsNotNull(networkResponse, "Observable.zip(\n        \u2026       }).blockingFirst()");
            return (List) networkResponse;
        }
        Logger2.LOGGER.debug("INITIAL_SYNC --- FAVORITE - remoteCount == cacheResponse", new Object[0]);
        Intrinsics.checkExpressionValueIsNotNull(cacheResponse, "cacheResponse");
        return cacheResponse;
    }

    /**
     * Uploads favorites in batches of 25, one syncRange per batch. The batches are zipped, so the
     * result emits TRUE once every batch has emitted.
     */
    public static final Observable syncInBatches(InitialSyncFavoriteManager manager, List favorites, ResultCallback callback) {
        Observable observable2;
        // A list of 25 items or fewer goes to syncRange as a single range, and an empty list gives
        // an empty range that emits TRUE.
        if (favorites.size() > 25) {
            ArrayList observableList = new ArrayList();
            int size = favorites.size();
            // Example: 60 items give the ranges [0,25), [25,50) and [50,60).
            for (int i = 0; i < size; i += 25) {
                observableList.add(manager.syncRange(favorites, i, Math.min(size, i + 25), callback));
            }

            if (observableList.isEmpty()) {
                observable2 = Observable.just(Boolean.TRUE);
            } else {
                // zip subscribes to all batch observables together, so the batches are requested
                // concurrently, and an error in any batch fails the whole zip.
                observable2 = Observable.zip((Iterable) observableList, (Function) BooleanArrayMapper.INSTANCE);
            }
            Intrinsics.checkExpressionValueIsNotNull(observable2, "if (observableList.isEmp\u2026t) { true }\n            }");

        } else {
            observable2 = manager.syncRange(favorites, 0, favorites.size(), callback);
        }
        return observable2;
    }
}
