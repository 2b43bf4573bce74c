// Stand-in for WorkManager 1.0.x (androidx.work): base of workers; startWork() runs the work
// and completes the returned future with its Result.
package androidx.work;

import android.content.Context;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters workerParams;
    private volatile boolean stopped;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        this.appContext = appContext;
        this.workerParams = workerParams;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public final UUID getId() {
        return workerParams.getId();
    }

    public final Data getInputData() {
        return workerParams.getInputData();
    }

    public final int getRunAttemptCount() {
        return workerParams.getRunAttemptCount();
    }

    public final WorkerParameters.RuntimeExtras getRuntimeExtras() {
        return workerParams.getRuntimeExtras();
    }

    public final Executor getBackgroundExecutor() {
        return workerParams.getBackgroundExecutor();
    }

    /** Starts the work; the future completes with its Result. */
    public abstract Future<Result> startWork();

    public final boolean isStopped() {
        return stopped;
    }

    /** Asks the work to stop; isStopped() reports it from then on. */
    public final void stop() {
        stopped = true;
        onStopped();
    }

    public void onStopped() {
    }

    /** How a run of the work ended. */
    public abstract static class Result {
        Result() {
        }

        public static final class Success extends Result {
            private final Data outputData;

            public Success() {
                this(Data.EMPTY);
            }

            public Success(Data outputData) {
                this.outputData = outputData;
            }

            public Data getOutputData() {
                return outputData;
            }
        }

        /** The work failed and is not run again. */
        public static final class Failure extends Result {
            private final Data outputData;

            public Failure() {
                this(Data.EMPTY);
            }

            public Failure(Data outputData) {
                this.outputData = outputData;
            }

            public Data getOutputData() {
                return outputData;
            }
        }

        /** The work should run again later (with backoff). */
        public static final class Retry extends Result {
            public Retry() {
            }
        }
    }
}
