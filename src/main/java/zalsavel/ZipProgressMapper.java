/*
 * Runs the upload-and-save stage for the merged Pair. It splits the sync weight between uploading
 * pair.first and saving pair.second in proportion to their sizes, uploads by source, and saves
 * afterwards. The two weights live in DoubleRef cells handed to ProgressReporter and
 * SaveToCacheMapper. When both weights are zero, the whole share is added at once and nothing
 * runs.
 */
package zalsavel;

import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class ZipProgressMapper<T, R> implements Function {
    final InitialSyncMapper syncMapper;

    @Override
    public final Object apply(Object o) {
        Pair pair = (Pair) o;
        Intrinsics.checkParameterIsNotNull(pair, "pair");
        Logger2.LOGGER.debug("INITIAL_SYNC - FAVORITES: start zipping " + Thread.currentThread().getName(), new Object[0]);
        // A zero total skips the split and leaves both weights at zero.
        int totalSize = ((ArrayList) pair.first).size() + ((ArrayList) pair.second).size();
        Ref.DoubleRef doubleRef = new Ref.DoubleRef();
        doubleRef.element = 0.0d;
        Ref.DoubleRef doubleRef2 = new Ref.DoubleRef();
        doubleRef2.element = 0.0d;
        if (totalSize > 0) {
            // Example: weight 0.5 with 30 to upload and 70 to save gives a cloud weight of 15 and
            // a cache weight of 35, summing to weight × 100 = 50.
            double size = ((double) ((ArrayList) pair.first).size()) * 100.0d * this.syncMapper.weight;
            double cloudTotal = (double) totalSize;
            doubleRef.element = size / cloudTotal;
            double size2 = 100.0d * ((double) ((ArrayList) pair.second).size()) * this.syncMapper.weight;
            double cacheTotal = (double) totalSize;
            doubleRef2.element = size2 / cacheTotal;
        }
        // Both weights are zero when the total is zero or the weight is zero; then 100 × weight is
        // added directly and neither upload nor save runs.
        if (doubleRef.element == 0.0d && doubleRef2.element == 0.0d) {
            this.syncMapper.manager.syncHandler.addProgress(this.syncMapper.weight * 100.0d);
            return Observable.just(Boolean.TRUE);
        }
        Logger2.LOGGER.debug("INITIAL_SYNC_PROGRESS - FAVORITES: toCloudWeight: " + doubleRef.element + ' ' + Thread.currentThread().getName(), new Object[0]);
        Logger2.LOGGER.debug("INITIAL_SYNC_PROGRESS - FAVORITES: toCacheWeight " + doubleRef2.element + ' ' + Thread.currentThread().getName(), new Object[0]);
        InitialSyncFavoriteManager manager = this.syncMapper.manager;
        Object obj = pair.first;
        Intrinsics.checkExpressionValueIsNotNull(obj, "pair.first");
        // Only pair.first is split by source and uploaded.
        Observable flatMap = Observable.fromCallable(new SplitFavoritesCallable((List) obj))
                .flatMap(new SyncBothSourcesMapper(manager, new ProgressReporter(this, doubleRef, pair)), false, Integer.MAX_VALUE, Observable.bufferSize());
        Intrinsics.checkExpressionValueIsNotNull(flatMap, "Observable.fromCallable \u2026}\n            )\n        }");
        // Saving starts only after the upload observable emits, so the cache is written after
        // every batch has responded.
        return flatMap.flatMap(new SaveToCacheMapper(this, pair, doubleRef2), false, Integer.MAX_VALUE, Observable.bufferSize());
    }

    ZipProgressMapper(InitialSyncMapper initialSyncMapper) {
        this.syncMapper = initialSyncMapper;
    }
}
