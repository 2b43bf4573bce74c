package zalsavel;

import androidx.work.WorkerParameters;

/**
 * A wrapper {@link Runnable} which makes it easier to start a unit of work.
 */

public final class StartWorkRunnable implements Runnable {

    private WorkManagerImpl workManager;
    private String workSpecId;
    private WorkerParameters.RuntimeExtras runtimeExtras;

    public StartWorkRunnable(
            WorkManagerImpl workManager,
            String workSpecId,
            WorkerParameters.RuntimeExtras runtimeExtras) {
        this.workManager = workManager;
        this.workSpecId = workSpecId;
        this.runtimeExtras = runtimeExtras;
    }

    /**
     * Hands the work spec id and extras unchanged to the manager's processor, so this can be
     * posted to any executor.
     */
    @Override
    public void run() {
        workManager.processor.startWork(workSpecId, runtimeExtras);
    }
}
