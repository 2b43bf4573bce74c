package zalsavel;

import java.util.concurrent.Callable;

/**
 * Reads the local recent at index when subscribed, not when built.
 */
final class ChapterCallable implements Callable {

    final RecentSyncManager val$manager;

    final int val$index;

    @Override
    public final Object call() {
        RecentSyncManager.getCacheService(val$manager);
        return SyncStateBase.getRecentManga(val$index);
    }

    ChapterCallable(RecentSyncManager recentSyncManager, int i) {
        this.val$manager = recentSyncManager;
        this.val$index = i;
    }
}
