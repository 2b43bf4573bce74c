package zalsavel;

import android.util.Pair;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.concurrent.Callable;

/**
 * Reads the local recent at index and pairs it with its last chapter's oid.
 */
public final class ChapterLoadCallable implements Callable {

    final RecentSyncManager val$manager;

    final int val$index;

    @Override
    public final Object call() {
        RecentSyncManager.getCacheService(val$manager);
        final RecentManga manga = SyncStateBase.getRecentManga(val$index);
        RecentSyncManager.getCacheService(val$manager);
        final String chapterOid = SyncStateBase.getChapterOid(manga.getChapId());
        return new Pair<>(manga, chapterOid);
    }

    public ChapterLoadCallable(RecentSyncManager recentSyncManager, int i) {
        this.val$manager = recentSyncManager;
        this.val$index = i;
    }
}
