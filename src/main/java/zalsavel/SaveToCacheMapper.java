/*
 * Final step of the upload path. Once the upload emits, it writes pair.second into the local cache
 * with a SaveProgressListener, then emits TRUE. The write blocks inside apply, so TRUE means the
 * save call has returned.
 */
package zalsavel;

import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class SaveToCacheMapper<T, R> implements Function {
    final ZipProgressMapper zipMapper;

    final Pair pair;

    /**
     * The cache's share of progress, already in percent of the whole sync.
     */
    final Ref.DoubleRef toCacheWeight;

    @Override
    public final Object apply(Object it) {
        // The upload result is only checked for null; its value is ignored.
        Intrinsics.checkParameterIsNotNull((Boolean) it, "it");
        Logger2.LOGGER.debug("InitialSyncFavoriteManager - FAVORITES: save to local cache " + Thread.currentThread().getName(), new Object[0]);
        FavoriteCacheService favoriteCacheService = this.zipMapper.syncMapper.manager.cacheService;
        Object obj = this.pair.second;
        Intrinsics.checkExpressionValueIsNotNull(obj, "pair.second");
        favoriteCacheService.sync((List) obj, new SaveProgressListener(this), null);
        return Observable.just(Boolean.TRUE);
    }

    SaveToCacheMapper(ZipProgressMapper zipProgressMapper, Pair pair, Ref.DoubleRef doubleRef) {
        this.zipMapper = zipProgressMapper;
        this.pair = pair;
        this.toCacheWeight = doubleRef;
    }
}
