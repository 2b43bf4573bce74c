/*
 * Error callback that ignores the Throwable and runs the wrapped Runnable if one was given. With a
 * null Runnable, an error does nothing.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class NullSafeErrorConsumer implements Consumer {
    private final Runnable runnable;

    public NullSafeErrorConsumer(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void accept(Object o) {
        Runnable runnable = this.runnable;
        Throwable th = (Throwable) o;
        if (runnable != null) {
            runnable.run();
        }
    }
}
