/*
 * Runs the wrapped Runnable when run, and does nothing if it was constructed with null.
 */
package zalsavel;

final class NullSafeRunnable implements Runnable {
    private final Runnable runnable;

    public NullSafeRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        Runnable runnable = this.runnable;
        if (runnable != null) {
            runnable.run();
        }
    }
}
