/*
 * Last step when saveToCache is false. It writes the fetched remote favorites into the local
 * cache, reporting progress through MRSourceProgressListener, then emits TRUE. The write runs
 * synchronously inside apply, so TRUE comes only after the write returns.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class MRSourceSyncMapper<T, R> implements Function {
    final InitialSyncMapper syncMapper;

    @Override
    public final Object apply(Object o) {
        List listResponse = (List) o;
        Intrinsics.checkParameterIsNotNull(listResponse, "listResponse");
        SyncStateBase.syncWithDefaults$default(this.syncMapper.manager.cacheService, listResponse, new MRSourceProgressListener(this), null, 4, null);
        Logger2.LOGGER.debug("InitialSyncFavoriteManager --- MRSource UpdatedAt: " + this.syncMapper.manager.cacheService.getMrSourceUpdatedAt(), new Object[0]);
        return Observable.just(Boolean.TRUE);
    }

    MRSourceSyncMapper(InitialSyncMapper initialSyncMapper) {
        this.syncMapper = initialSyncMapper;
    }
}
