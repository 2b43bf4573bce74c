/*
 * Adapts a Runnable to an RxJava Consumer: each accepted value is ignored and the runnable runs
 * once per call.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class RunnableAction<T> implements Consumer<T> {
    final Runnable runnable;

    public RunnableAction(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void accept(Object obj) {
        this.runnable.run();
    }
}
