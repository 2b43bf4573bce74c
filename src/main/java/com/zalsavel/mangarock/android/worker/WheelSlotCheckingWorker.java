/*
 * Refreshes the series store only when the spins-full-notify preference is true, and reports
 * Success otherwise without doing anything. Any exception gives Failure.
 */
package com.zalsavel.mangarock.android.worker;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import zalsavel.AppComponentHolder2;
import zalsavel.Logger;
import zalsavel.AppComponentHolder;

public class WheelSlotCheckingWorker extends Worker{
    private static final String TAG = WheelSlotCheckingWorker.class.getSimpleName();
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour; the product fits in int before being widened to
     * long.
     */
    public static long checkInterval = 60 * 60 * 1000;

    private Logger logger = Logger.createLogger().tag(TAG);

    public WheelSlotCheckingWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doWork() {
        logger.debug("WORKER_FILTER WheelSlotCheckingWorker start");
        Result result;
        try {
            // Both AppComponentHolder and AppComponentHolder2 must be initialised, because the
            // flag and the store come from different holders.
            if (AppComponentHolder.instance.appInjector.getRecordMarkerJ().getBoolean("spins-full-notify")) {
                AppComponentHolder2.instance.appInjector.getSeriesStore().refresh();
            }
            logger.debug("WORKER_FILTER WheelSlotCheckingWorker End success");
            result = new Result.Success();
        } catch (Exception e) {
            logger.debug("WORKER_FILTER WheelSlotCheckingWorker End failure");
            result = new Result.Failure();
        }
        return result;
    }
}
