/*
 * Takes the split pair and uploads both lists at once through syncInBatches, one call per list,
 * sharing one callback. The zip emits TRUE after both sides have emitted. An empty side emits TRUE
 * right away through syncRange, so it does not hold the other side back.
 */
package zalsavel;

import android.util.Pair;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class SyncBothSourcesMapper<T, R> implements Function {
    final InitialSyncFavoriteManager manager;

    final ResultCallback callback;

    @Override
    public final Object apply(Object it) {
        Pair pair = (Pair) it;
        Intrinsics.checkParameterIsNotNull(pair, "it");
        return Observable.zip(
                (ObservableSource) InitialSyncFavoriteManager.syncInBatches(manager, (List) pair.first, callback),
                (ObservableSource) InitialSyncFavoriteManager.syncInBatches(manager, (List) pair.second, callback),
                (BiFunction) ZipBooleanCombiner.INSTANCE);
    }

    SyncBothSourcesMapper(InitialSyncFavoriteManager initialSyncFavoriteManager, ResultCallback resultCallback) {
        this.manager = initialSyncFavoriteManager;
        this.callback = resultCallback;
    }
}
