/*
 * Loads the recent manga at the given index and looks up the chapter oid for its current chapter
 * id, returning both as a Pair of manga and oid; both lookups run only when call() is invoked.
 */
package zalsavel;

import android.util.Pair;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.concurrent.Callable;

public final class ChapterLoadCallable implements Callable {

    final RecentSyncManager manager;

    final int index;

    @Override
    public final Object call() {
        RecentSyncManager.getCacheService(manager);
        final RecentManga manga = SyncStateBase.getRecentManga(index);
        RecentSyncManager.getCacheService(manager);
        // Depends on the manga from the previous step; a null manga makes this line throw, and the
        // exception surfaces from call().
        final String chapterOid = SyncStateBase.getChapterOid(manga.getChapId());
        return new Pair<>(manga, chapterOid);
    }

    public ChapterLoadCallable(RecentSyncManager recentSyncManager, int index) {
        this.manager = recentSyncManager;
        this.index = index;
    }
}
