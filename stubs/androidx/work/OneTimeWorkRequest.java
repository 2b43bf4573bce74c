// Stand-in for WorkManager 1.0.x (androidx.work): work that runs once (again only on Retry).
package androidx.work;

import java.util.Collections;

public final class OneTimeWorkRequest extends WorkRequest {

    OneTimeWorkRequest(Class<? extends ListenableWorker> workerClass, Data inputData, Constraints constraints) {
        super(workerClass, inputData, constraints);
    }

    public static final class Builder {
        private final Class<? extends ListenableWorker> workerClass;
        private Data inputData = new Data(Collections.<String, Object>emptyMap());
        private Constraints constraints = new Constraints.Builder().build();

        public Builder(Class<? extends ListenableWorker> workerClass) {
            this.workerClass = workerClass;
        }

        public Builder setInputData(Data inputData) {
            this.inputData = inputData;
            return this;
        }

        public Builder setConstraints(Constraints constraints) {
            this.constraints = constraints;
            return this;
        }

        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(workerClass, inputData, constraints);
        }
    }
}
