package zalsavel;

import android.util.Pair;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import io.reactivex.functions.Function;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the single chapter oid from the pair in a one-element list passed as chapterIds, with
 * showInRecent true. val$list is passed as chapterOids.
 */
public final class SyncRecentMapper<T, R> implements Function {


    final RecentSyncManager val$manager;
    final List val$list;

    public SyncRecentMapper(RecentSyncManager recentSyncManager, List list) {
        this.val$manager = recentSyncManager;
        this.val$list = list;
    }

    @Override
    public final Object apply(final Object p) {
        final Pair pair = (Pair) p;
        Intrinsics.checkParameterIsNotNull(pair, "p");
        return RecentSyncManager.updateRecentWithChapters(val$manager, (RecentManga) pair.first,
                (List) CollectionsKt.listOf(new String[]{(String) pair.second}), true, val$list);
    }
}
