/*
 * Loads the recent manga at index and builds an update record for it with showInRecent from
 * BooleanFlag.TRUE.value. As a side effect it sets the shared BooleanRef to whether the source id
 * is 71, which ExecuteSingleRecentMapper reads afterwards to choose the request shape.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.concurrent.Callable;
import kotlin.jvm.internal.Ref;

public final class SingleRecentCallable implements Callable {


    final RecentSyncManager manager;
    final int index;
    final Ref.BooleanRef isGuest;

    @Override
    public final Object call() {
        RecentSyncManager.getCacheService(manager);
        final RecentManga manga = SyncStateBase.getRecentManga(index);
        RecentSyncManager.getCacheService(manager);
        final String hash = SyncStateBase.getChapterOid(manga.getChapId());
        // Must be set before returning, since the mapper reads it only after this value is
        // emitted.
        isGuest.element = (manga.getSourceId() == 71);
        return RecentSyncManager.updateRecentInput(manager, manga, hash, BooleanFlag.TRUE.value);
    }

    public SingleRecentCallable(RecentSyncManager manager, int index,
                                Ref.BooleanRef isGuest) {
        this.manager = manager;
        this.index = index;
        this.isGuest = isGuest;
    }
}
