package zalsavel;

import android.util.Pair;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import io.reactivex.functions.Function;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the single chapter oid from the pair in a one-element list passed as chapterIds, with
 * showInRecent true. The list given at construction is passed as chapterOids.
 */
public final class SyncRecentMapper<T, R> implements Function {


    final RecentSyncManager manager;
    final List chapterOids;

    public SyncRecentMapper(RecentSyncManager manager, List chapterOids) {
        this.manager = manager;
        this.chapterOids = chapterOids;
    }

    @Override
    public final Object apply(final Object p) {
        final Pair pair = (Pair) p;
        Intrinsics.checkParameterIsNotNull(pair, "p");
        return RecentSyncManager.updateRecentWithChapters(manager, (RecentManga) pair.first,
                (List) CollectionsKt.listOf(new String[]{(String) pair.second}), true, chapterOids);
    }
}
