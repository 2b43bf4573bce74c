/*
 * Second stage of sync. It chooses between two paths: store the fetched remote favorites locally
 * with no upload, or merge them with local favorites, upload and then save. The fields keep the
 * manager and the arguments given to sync.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class InitialSyncMapper<T, R> implements Function {
    final InitialSyncFavoriteManager manager;

    /**
     * False: fetch the remote favorites and store them through MRSourceSyncMapper. True: merge
     * them, upload and save through FavoriteCacheMapper and ZipProgressMapper.
     */
    final boolean saveToCache;

    final int remoteCount;

    /**
     * This stage's share of overall progress; the progress steps multiply it by 100.
     */
    final double weight;

    @Override
    public final Object apply(Object it) {
        Intrinsics.checkParameterIsNotNull((Boolean) it, "it");
        Logger2.LOGGER.debug("INITIAL_SYNC - FAVORITES called initial sync " + Thread.currentThread().getName(), new Object[0]);
        if (!this.saveToCache) {
            // Here fetchFavorites runs right away while apply executes, whereas the other branch
            // defers it to subscription through FetchCacheCallable.
            return Observable.just(InitialSyncFavoriteManager.fetchFavorites(this.manager, this.remoteCount))
                    .flatMap(new MRSourceSyncMapper(this), false, Integer.MAX_VALUE, Observable.bufferSize());
        }
        return Observable.fromCallable(new FetchCacheCallable(this))
                .flatMap(new FavoriteCacheMapper(this), false, Integer.MAX_VALUE, Observable.bufferSize())
                .flatMap(new ZipProgressMapper(this), false, Integer.MAX_VALUE, Observable.bufferSize());
    }

    InitialSyncMapper(InitialSyncFavoriteManager manager, boolean saveToCache, int remoteCount, double weight) {
        this.manager = manager;
        this.saveToCache = saveToCache;
        this.remoteCount = remoteCount;
        this.weight = weight;
    }
}
