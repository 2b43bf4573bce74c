/*
 * Wraps a TaskOwner so that running it, on whatever thread or executor, calls the owner's
 * onCallback.
 */
package zalsavel;

final class CallbackRunnable implements Runnable {
    private final TaskOwner owner;

    CallbackRunnable(TaskOwner taskOwner) {
        this.owner = taskOwner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.onCallback();
    }
}
