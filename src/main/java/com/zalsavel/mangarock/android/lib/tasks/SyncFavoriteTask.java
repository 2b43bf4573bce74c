package com.zalsavel.mangarock.android.lib.tasks;

import com.j256.ormlite.table.DatabaseTable;
import com.zalsavel.mangarock.android.repository.RepositoryManager;

import zalsavel.ApiConstants;
import zalsavel.App;
import zalsavel.Caches;
import zalsavel.PageRequest;
import zalsavel.SourceLoader;

/**
 * Syncs favorites every hour, first running 30 s after creation.
 */
@DatabaseTable(tableName = ScheduledTask.TABLE_NAME)
public class SyncFavoriteTask extends ScheduledTask {
    private static final String TAG = "SyncFavoriteTask";

    public static final String TASK_TAG = TAG;

    public SyncFavoriteTask() {
        cache = Caches.create(App.instance.contextHolder.getContext());
        mRepeatAfter = ONE_HOUR;
        mTimestamp = System.currentTimeMillis() + START_DELAY;
        mTaskTag = TASK_TAG;
    }

    public void execute() throws Exception {
        LOG.i(TAG, "Executing sync favorites task");

        // Only the first page is requested, with the default option.
        SourceLoader favoritesLoader = SourceLoader.load(RepositoryManager.getInstance().getSearchRepository().getFavorites());
        favoritesLoader.execute(favoritesLoader.request.withPage(new PageRequest(1)).withOption(ApiConstants.Option.DEFAULT));
    }

}
