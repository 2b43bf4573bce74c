// Stand-in for WorkManager 1.0.x (androidx.work): what a worker is started with: its input,
// run-time extras, attempt count and the executor its doWork() runs on.
package androidx.work;

import java.util.concurrent.Executor;

public final class WorkerParameters {
    private final Data inputData;
    private final RuntimeExtras runtimeExtras;
    private final int runAttemptCount;
    private final Executor backgroundExecutor;

    public WorkerParameters(Data inputData, RuntimeExtras runtimeExtras, int runAttemptCount,
            Executor backgroundExecutor) {
        this.inputData = inputData;
        this.runtimeExtras = runtimeExtras;
        this.runAttemptCount = runAttemptCount;
        this.backgroundExecutor = backgroundExecutor;
    }

    public Data getInputData() {
        return inputData;
    }

    public int getRunAttemptCount() {
        return runAttemptCount;
    }

    public Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }

    /** Trigger details a scheduler hands to the work it starts (none are read by the app). */
    public static class RuntimeExtras {
    }
}
