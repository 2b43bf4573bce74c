// Stand-in for WorkManager 1.0.x (androidx.work): a unit of work: which worker runs, with what
// input, under which constraints.
package androidx.work;

import java.util.UUID;

public abstract class WorkRequest {
    private final UUID id = UUID.randomUUID();
    final Class<? extends ListenableWorker> workerClass;
    final Data inputData;
    final Constraints constraints;

    WorkRequest(Class<? extends ListenableWorker> workerClass, Data inputData, Constraints constraints) {
        this.workerClass = workerClass;
        this.inputData = inputData;
        this.constraints = constraints;
    }

    public UUID getId() {
        return id;
    }
}
