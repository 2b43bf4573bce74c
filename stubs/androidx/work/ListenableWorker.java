// Stand-in for WorkManager 1.0.x (androidx.work): base of workers; startWork() runs the work
// and completes the returned future with its Result.
package androidx.work;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters workerParams;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        this.appContext = appContext;
        this.workerParams = workerParams;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public final Data getInputData() {
        return workerParams.getInputData();
    }

    public final int getRunAttemptCount() {
        return workerParams.getRunAttemptCount();
    }

    public final Executor getBackgroundExecutor() {
        return workerParams.getBackgroundExecutor();
    }

    /** Starts the work; the future completes with its Result. */
    public abstract Future<Result> startWork();

    /** How a run of the work ended. */
    public abstract static class Result {
        Result() {
        }

        public static final class Success extends Result {
            public Success() {
            }
        }

        /** The work failed and is not run again. */
        public static final class Failure extends Result {
            public Failure() {
            }
        }

        /** The work should run again later (with backoff). */
        public static final class Retry extends Result {
            public Retry() {
            }
        }
    }
}
