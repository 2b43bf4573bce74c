/*
 * Hourly scheduled job that fetches the favorites from the search repository and waits until the
 * first result arrives.
 */
package com.zalsavel.mangarock.android.lib.tasks;

import com.j256.ormlite.table.DatabaseTable;
import com.zalsavel.mangarock.android.repository.RepositoryManager;

import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import zalsavel.SourceLoader;

@DatabaseTable(tableName = ScheduledTask.TABLE_NAME)
public class SyncFavoriteTask extends ScheduledTask {
    private static final String TAG = "SyncFavoriteTask";

    public static final String TASK_TAG = TAG;

    public SyncFavoriteTask() {
        cache = OrmliteCacheServiceImpl.getInstance();
        mRepeatAfter = ONE_HOUR;
        mTimestamp = System.currentTimeMillis() + START_DELAY;
        mTaskTag = TASK_TAG;
    }

    public void execute() throws Exception {
        LOG.i(TAG, "Executing sync favorites task");

        SourceLoader favoritesLoader = SourceLoader.load(RepositoryManager.getInstance().getSearchRepository().getFavorites());
        // take(1).singleOrError keeps only the first emission; if the source completes without
        // emitting, the Single fails with NoSuchElementException instead of giving a value.
        favoritesLoader.awaitSingle(favoritesLoader.observable.take(1).singleOrError());
    }

}
