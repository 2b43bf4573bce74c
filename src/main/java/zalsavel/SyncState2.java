/*
 * Lazily created process-wide holder of two flags. SyncWorkerManager sets syncing when it enqueues
 * sync work and clears it if enqueuing fails.
 */
package zalsavel;

public final class SyncState2 {
    private static volatile SyncState2 instance = null;
    public boolean enabled;
    public boolean syncing;

    SyncState2() {
    }

    public static synchronized SyncState2 getInstance() {
        SyncState2 syncState;
        synchronized (SyncState2.class) {
            if (instance == null) {
                instance = new SyncState2();
            }
            syncState = instance;
        }
        return syncState;
    }
}
