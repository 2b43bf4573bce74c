// Stand-in for WorkManager 1.0.x (androidx.work): the network a work request needs.
package androidx.work;

public enum NetworkType {
    NOT_REQUIRED,
    CONNECTED
}
