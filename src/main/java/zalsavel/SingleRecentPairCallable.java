package zalsavel;

import android.util.Pair;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Yields a pair: whether the manga exists locally, and the chapter ids for the given oids. A null
 * oid list gives a null second value, which makes RecentChapterRequestMapper emit false.
 */
final class SingleRecentPairCallable implements Callable {

    final RecentSyncManager manager;

    final RecentManga manga;

    final List list;

    @Override
    public final Object call() {
        RecentSyncManager.getCacheService(manager);
        final boolean mangaExist = SyncStateBase.getMangaById(manga.getMangaId()) != null;
        final List chapterIds = list;
        final List chapterOids;
        if (chapterIds != null) {
            RecentSyncManager.getCacheService(manager);
            chapterOids = SyncStateBase.getChapterOids(chapterIds);
        } else {
            chapterOids = null;
        }
        return new Pair<>(mangaExist, chapterOids);
    }

    SingleRecentPairCallable(RecentSyncManager recentSyncManager, RecentManga recentManga, List list) {
        this.manager = recentSyncManager;
        this.manga = recentManga;
        this.list = list;
    }
}
