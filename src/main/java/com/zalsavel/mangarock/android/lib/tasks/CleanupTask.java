/*
 * Periodic housekeeping for downloads, repeating every six hours (HALF_HOUR * 12). execute makes
 * two passes over the download controller's data, each through its own cursor. The first removes
 * downloads flagged deleted or with a control value of 2, together with their directories. The
 * second cleans requests of the remaining downloads whose status allows it. Downloads the queue
 * reports as in progress are skipped in both passes.
 */
package com.zalsavel.mangarock.android.lib.tasks;

import android.database.Cursor;

import com.j256.ormlite.table.DatabaseTable;
import com.zalsavel.mangarock.android.lib.controller.ControllerManager;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;

import zalsavel.App;
import zalsavel.AppUtils;
import zalsavel.Caches;
import zalsavel.DownloadQueue;
import zalsavel.DownloadStatus;

@DatabaseTable(tableName = ScheduledTask.TABLE_NAME)
public class CleanupTask extends ScheduledTask {
    private static final String TAG = "CleanupTask";

    public static final String TASK_TAG = TAG;

    public CleanupTask() {
        cache = Caches.create(App.instance.contextHolder.getContext());
        mRepeatAfter = HALF_HOUR * 12;
        mTimestamp = System.currentTimeMillis() + START_DELAY;
        mTaskTag = TASK_TAG;
    }

    /**
     * Walks every download row. For each one not in progress it loads headers and requests into
     * the task first, then deletes the record and its directory when mDeleted is set or mControl
     * is 2. A null or already-closed cursor ends the pass with nothing done, and the finally block
     * closes the cursor on every path, including exceptions.
     */
    private void cleanupDownloadTasks() throws Exception {
        Cursor cur = null;
        try {
            cur = ControllerManager.getInstance().getDownloadController().queryDownloads();
            if (cur == null || cur.isClosed()) {
                return;
            }

            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                DownloadTask downloadTask = new DownloadTask();
                downloadTask = downloadTask.fromCursor(cur);
                if (!DownloadQueue.getInstance().isDownloading(downloadTask.mId)) {
                    downloadTask.setRequestHeaders(ControllerManager.getInstance().getDownloadController().getRequestHeaders(downloadTask));

                    downloadTask.setRequests(ControllerManager.getInstance().getDownloadController().getRequests(downloadTask));

                    if (downloadTask.mDeleted || downloadTask.mControl == 2) {
                        ControllerManager.getInstance().getDownloadController().deleteDownload(downloadTask);
                        AppUtils.deleteDirectory(downloadTask.mDirName);
                    }
                }
                cur.moveToNext();
            }
            LOG.log(TAG, cur.getCount() + " downloads deleted");
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

    }

    private void cleanupRequests() throws Exception {
        Cursor cur = null;
        try {
            cur = ControllerManager.getInstance().getDownloadController().queryRequests();
            if (cur == null || cur.isClosed()) {
                return;
            }

            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                DownloadTask downloadTask = new DownloadTask();
                downloadTask = downloadTask.fromCursor(cur);
                if (!DownloadQueue.getInstance().isDownloading(downloadTask.mId)) {
                    downloadTask.setRequestHeaders(ControllerManager.getInstance().getDownloadController().getRequestHeaders(downloadTask));

                    downloadTask.setRequests(ControllerManager.getInstance().getDownloadController().getRequests(downloadTask));

                    // This is the negation of the first pass's delete test, so a row is either
                    // removed there or considered here, never both. Only statuses that
                    // DownloadStatus.isCleanable accepts are cleaned.
                    if (!downloadTask.mDeleted && downloadTask.mControl != 2
                            && DownloadStatus.isCleanable(downloadTask.mStatus)) {
                        ControllerManager.getInstance().getDownloadController().cleanRequest(downloadTask);
                        // Files are also removed only for priority 1 downloads that have finished;
                        // other cleaned requests keep their directory.
                        if (downloadTask.mPriority == 1
                                && DownloadStatus.isFinished(downloadTask.mStatus)) {
                            AppUtils.deleteDirectory(downloadTask.mDirName);
                        }
                    }
                }
                cur.moveToNext();
            }
            LOG.log(TAG, cur.getCount() + " downloads cleaned-up");
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }

    private void silentCleanup() {
    }

    public void execute() throws Exception {
        LOG.i(TAG, "Executing cleanup task");
        // Clean-up download tasks
        cleanupDownloadTasks();

        // Clean-up leftover requests
        cleanupRequests();
    }

}
