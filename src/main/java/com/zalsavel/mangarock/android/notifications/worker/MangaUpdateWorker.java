/*
 * Runs as a WorkManager background job that refreshes the tags of one manga, then signals
 * listeners through a shared Rx subject. It reads a manga id, an optional string and an int array
 * from the input data, and blocks on the repository update. On success it emits an empty flag. Any
 * exception asks WorkManager to retry, until the attempt limit makes the job fail.
 */
package com.zalsavel.mangarock.android.notifications.worker;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.List;

import zalsavel.AppComponentHolder2;
import zalsavel.EmptyFlagN;
import zalsavel.RxSubjects;
import zalsavel.Tracer;

public class MangaUpdateWorker extends Worker {
    private static Tracer.TraceSection LOG = Tracer.tag("MangaUpdateWorker");

    public MangaUpdateWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
    }

    @SuppressLint("CheckResult")
    @NonNull
    @Override
    public Result doWork() {
        // The run attempt count starts at zero, so attempts 0 through 5 do the work; the seventh
        // run, at count 6, gives up.
        if (getRunAttemptCount() > 5) {
            LOG.log("MangaUpdateWorker too many retry. Given up....");
            return new Result.Failure();
        }

        LOG.log("MangaUpdateWorker trigger worker....");
        try {
            Object midExtra = getInputData().getKeyValueMap().get("mid-extra");
            // A missing or non-Integer value becomes 0. The job then ends as a success without
            // doing any work, so it is never retried.
            int mid = midExtra instanceof Integer ? (int) midExtra : 0;
            if (mid == 0) {
                return new Result.Success();
            }

            Object psidExtra = getInputData().getKeyValueMap().get("psid-extra");
            String psid = (psidExtra instanceof String) ? (String) psidExtra : null;

            final List<Integer> cids = new ArrayList<>();

            // A missing or empty array leaves cids empty, and the update is still called with an
            // empty list.
            final int[] cidArray = getInputData().getIntArray("cid-extra");
            if (cidArray != null && cidArray.length > 0) {
                for (int cid : cidArray) {
                    cids.add(cid);
                }
            }

            // blockingFirst holds the worker thread until the first emission. An error, or
            // completion with no item, throws here and is turned into a retry below.
            AppComponentHolder2.instance.appInjector.getAppRepositoryManager().mangaRepository.updateMangaTags(mid, cids, psid).blockingFirst();

            // This is reached only after the update has emitted, so listeners never see the flag
            // for a failed update.
            RxSubjects.getFsSubject().onNext(new EmptyFlagN());

            return new Result.Success();
        } catch (Throwable e) {
            LOG.log("EXCEPTION MangaUpdateWorker " + e + " message " + e.getMessage());
            return new Result.Retry();
        }
    }
}
