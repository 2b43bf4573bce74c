// Stand-in for WorkManager 1.0.x (androidx.work): the settings WorkManager.initialize takes
// (the app sets none).
package androidx.work;

public final class Configuration {
    Configuration() {
    }

    public static final class Builder {
        public Configuration build() {
            return new Configuration();
        }
    }
}
