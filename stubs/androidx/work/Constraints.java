// Stand-in for WorkManager 1.0.x (androidx.work): conditions a work request waits for (the app
// sets only the network type).
package androidx.work;

public final class Constraints {
    final NetworkType requiredNetworkType;

    Constraints(Builder builder) {
        requiredNetworkType = builder.requiredNetworkType;
    }

    public static final class Builder {
        NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;

        public Builder setRequiredNetworkType(NetworkType networkType) {
            requiredNetworkType = networkType;
            return this;
        }

        public Constraints build() {
            return new Constraints(this);
        }
    }
}
