package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.concurrent.Callable;
import kotlin.jvm.internal.Ref;

/**
 * Builds an update with showInRecent from BooleanFlag.TRUE. It stores whether the source id is 71
 * in the shared ref, which ExecuteSingleRecentMapper reads next in the same subscription.
 */
public final class SingleRecentCallable implements Callable {


    final RecentSyncManager val$manager;
    final int val$index;
    final Ref.BooleanRef val$isGuest;

    @Override
    public final Object call() {
        RecentSyncManager.getCacheService(val$manager);
        final RecentManga manga = SyncStateBase.getRecentManga(val$index);
        RecentSyncManager.getCacheService(val$manager);
        final String hash = SyncStateBase.getChapterOid(manga.getChapId());
        val$isGuest.element = (manga.getSourceId() == 71);
        return RecentSyncManager.updateRecentInput(val$manager, manga, hash, BooleanFlag.TRUE.value);
    }

    public SingleRecentCallable(RecentSyncManager recentSyncManager, int i,
                                Ref.BooleanRef booleanRef) {
        this.val$manager = recentSyncManager;
        this.val$index = i;
        this.val$isGuest = booleanRef;
    }
}
