/*
 * Purges flagged downloads in two passes over the download store. The first pass walks the
 * deleted-tasks query. The second walks finished tasks, deleting flagged ones, resetting the
 * requests of other finished ones and removing the directory of level-1 errored ones. Each pass
 * closes its own cursor in a finally block before the next starts.
 */
package com.zalsavel.mangarock.android.worker;

import android.content.Context;
import android.database.Cursor;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;

import java.util.Collections;

import zalsavel.AppComponentHolder2;
import zalsavel.ServiceFacade;
import zalsavel.DownloadDao;
import zalsavel.DownloadStatus;
import zalsavel.FileUtils;
import zalsavel.Logger;

/**
 * WorkManager job that purges downloads marked deleted (mDeleted 1) or mControl 2, then resets the
 * requests of finished tasks. Any exception makes the job report failure.
 */
public class CleanUpWorker extends Worker {
    public static final String TAG = CleanUpWorker.class.getSimpleName();
    /**
     * Read once at class initialisation, so AppComponentHolder2.instance must be set before this
     * class is first touched.
     */
    public static long cleanupInterval = AppComponentHolder2.instance.appInjector.getListMarker().getLong("schedule-cleanup-interval");

    private DownloadDao taskStore;
    private Logger logger;

    public CleanUpWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);

        AppComponentHolder2.instance.appInjector.getServiceFacade();

        taskStore = ServiceFacade.getDownloadCache();

        logger = Logger.createLogger().tag(TAG);
    }

    @Override
    public final Result doWork() {
        logger.debug("WORKER_FILTER CleanUpWorker start");
        Cursor cursor = null;
        try {
            try {
                cursor = taskStore.queryDeletedTasks();
                // A null or closed cursor skips this pass, but cleanUpRequests still runs.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        final DownloadTask task = new DownloadTask().readFromCursor(cursor);

                        if (task.mDeleted == 1 || task.mControl == 2) {
                            // Headers and requests are loaded first so that deleteTask receives a
                            // task that carries them.
                            task.setRequestHeaders(taskStore.loadRequestHeaders(task));
                            task.setRequests(taskStore.loadRequests(task));
                            taskStore.deleteTask(task);
                        }

                        cursor.moveToNext();
                    }

                    // getCount counts every row read, including unflagged rows that were not
                    // deleted.
                    logger.debug(cursor.getCount() + " downloads deleted");
                }
            } finally {
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
            }

            cleanUpRequests();

            logger.debug("WORKER_FILTER CleanUpWorker End success");
            return new Result.Success();
        } catch (Exception e) {
            logger.debug("WORKER_FILTER CleanUpWorker End failure");
            return new Result.Failure();
        }
    }

    private void cleanUpRequests()
            throws Exception {
        Cursor cursor = null;
        try {
            cursor = taskStore.queryFinishedTasks();
            // An unusable cursor ends the pass quietly, with no log line.
            if ((cursor == null) || (cursor.isClosed())) {
                return;
            }

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DownloadTask task = new DownloadTask().readFromCursor(cursor);

                task.setRequestHeaders(taskStore.loadRequestHeaders(task));
                task.setRequests(taskStore.loadRequests(task));
                if ((task.mDeleted == 1) || (task.mControl == 2)) {
                    // Flagged tasks here go through the list-based deleteTasks rather than
                    // deleteTask.
                    taskStore.deleteTasks(Collections.singletonList(task));
                } else if (DownloadStatus.isFinishedStatus(task.mStatus)) {
                    taskStore.resetRequests(task);
                    // Only level-1 tasks in an error status lose their directory; other finished
                    // tasks keep their files.
                    if ((task.mLevel == 1) && (DownloadStatus.isErrorStatus(task.mStatus)))
                        FileUtils.deletePath(task.mDirName);
                }

                cursor.moveToNext();
            }

            logger.debug(cursor.getCount() + " requests cleaned-up");
        } finally {
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
        }
    }
}
