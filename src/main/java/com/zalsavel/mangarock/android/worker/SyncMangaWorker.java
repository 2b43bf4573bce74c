/*
 * Checks the saved state of the user's chosen manga source by blocking on the repository's stream.
 * Success means the first item arrived. Both a thrown error and a missing source (a value of 0 or
 * less) give Failure.
 */
package com.zalsavel.mangarock.android.worker;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import zalsavel.AppComponentHolder2;
import zalsavel.Logger;

public class SyncMangaWorker extends Worker {
    private static final String TAG = SyncMangaWorker.class.getSimpleName();
    private Logger logger = Logger.createLogger().tag(TAG);

    public SyncMangaWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    @SuppressLint("CheckResult")
    public final Result doWork() {
        logger.debug("WORKER_FILTER SyncMangaWorker start");
        // A value of 0 or less means no source is chosen.
        int source = AppComponentHolder2.instance.appInjector.getRecordMarkerH().getInt("manga-source");

        Result result;
        if (source > 0) {
            try {
                // The value returned by blockingFirst() is not used, which is why CheckResult is
                // suppressed.
                AppComponentHolder2.instance.appInjector.getAppRepositoryManager().mangaRepository.isMangaSaved(source).blockingFirst();

                logger.debug("WORKER_FILTER SyncMangaWorker End success");
                result = new Result.Success();
            } catch (Exception e) {
                logger.debug("WORKER_FILTER SyncMangaWorker End failure");
                result = new Result.Failure();
            }
        } else {
            logger.debug("WORKER_FILTER SyncMangaWorker End failure because there is no chosen source");
            result = new Result.Failure();
        }
        return result;
    }

}
