/*
 * Scheduled job repeating every six hours (ONE_DAY / 4), first due half a minute after creation
 * unless a timestamp is given. Its execute only logs, so a run does no sync work.
 */
package com.zalsavel.mangarock.android.lib.tasks;

import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;

public class SyncTask extends ScheduledTask {
    private static final String TAG = "SyncTask";

    public static final String TASK_TAG = TAG;

    public SyncTask() {
        this(System.currentTimeMillis() + START_DELAY);
    }

    public SyncTask(long timestamp) {
        cache = OrmliteCacheServiceImpl.getInstance();
        mRepeatAfter = ONE_DAY / 4;
        mTimestamp = timestamp;
        mTaskTag = TASK_TAG;
    }

    public void execute() throws Exception {
        LOG.i(TAG, "Executing sync task");
    }

}
