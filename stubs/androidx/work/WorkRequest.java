// Stand-in for WorkManager 1.0.x (androidx.work): a unit of work: which worker runs, with what
// input.
package androidx.work;

import java.util.UUID;

public abstract class WorkRequest {
    private final UUID id = UUID.randomUUID();
    final Class<? extends ListenableWorker> workerClass;
    final Data inputData;

    WorkRequest(Class<? extends ListenableWorker> workerClass, Data inputData) {
        this.workerClass = workerClass;
        this.inputData = inputData;
    }

    public UUID getId() {
        return id;
    }
}
