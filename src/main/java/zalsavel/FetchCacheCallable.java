/*
 * Deferred call that runs fetchFavorites with the InitialSyncMapper's manager and remote count, so
 * the blocking fetch starts only when the observable is subscribed.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class FetchCacheCallable implements Callable {
    final InitialSyncMapper syncMapper;

    @Override
    public final Object call() {
        return InitialSyncFavoriteManager.fetchFavorites(this.syncMapper.manager, this.syncMapper.remoteCount);
    }

    FetchCacheCallable(InitialSyncMapper initialSyncMapper) {
        this.syncMapper = initialSyncMapper;
    }
}
