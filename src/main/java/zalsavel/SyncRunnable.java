/*
 * Calls enqueueSync on its manager, so a sync request can be posted to that manager's Handler.
 */
package zalsavel;

final class SyncRunnable implements Runnable {
    private final SyncWorkerManager manager;

    public SyncRunnable(SyncWorkerManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        this.manager.enqueueSync();
    }
}
