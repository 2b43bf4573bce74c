/*
 * One-shot job that syncs pending manga when any are queued, passing the pending count. It sets no
 * schedule fields, so it keeps mRepeatAfter at -1 and mTimestamp at 0: it is due at once and does
 * not repeat.
 */
package com.zalsavel.mangarock.android.lib.tasks;

import com.j256.ormlite.table.DatabaseTable;
import com.zalsavel.mangarock.android.repository.RepositoryManager;

import zalsavel.PendingSync;

@DatabaseTable(tableName = ScheduledTask.TABLE_NAME)
public class SyncMangasTask extends ScheduledTask {
    private static final String TAG = "SyncMangasTask";

    public static final String TASK_TAG = TAG;

    public SyncMangasTask() {
    }

    public void execute() throws Exception {
        LOG.i(TAG, "Executing sync manga task");
        if (PendingSync.getPendingCount() > 0) {
            RepositoryManager.getInstance().getSearchRepository().syncMangas(PendingSync.getPendingCount());
        }
    }

}
