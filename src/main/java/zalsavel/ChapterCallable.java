/*
 * Reads the recent manga at the given index from the cache when called; loadRecentManga wraps it
 * in fromCallable, so the read happens at subscription time.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class ChapterCallable implements Callable {

    final RecentSyncManager manager;

    final int index;

    @Override
    public final Object call() {
        RecentSyncManager.getCacheService(manager);
        return SyncStateBase.getRecentManga(index);
    }

    ChapterCallable(RecentSyncManager recentSyncManager, int index) {
        this.manager = recentSyncManager;
        this.index = index;
    }
}
