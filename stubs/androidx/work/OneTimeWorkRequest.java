// Stand-in for WorkManager 1.0.x (androidx.work): work that runs once (again only on Retry).
package androidx.work;

import java.util.Collections;

public final class OneTimeWorkRequest extends WorkRequest {

    OneTimeWorkRequest(Class<? extends ListenableWorker> workerClass, Data inputData) {
        super(workerClass, inputData);
    }

    public static final class Builder {
        private final Class<? extends ListenableWorker> workerClass;
        private Data inputData = new Data(Collections.<String, Object>emptyMap());

        public Builder(Class<? extends ListenableWorker> workerClass) {
            this.workerClass = workerClass;
        }

        public Builder setInputData(Data inputData) {
            this.inputData = inputData;
            return this;
        }

        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(workerClass, inputData);
        }
    }
}
