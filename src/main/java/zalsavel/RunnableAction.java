package zalsavel;

public final class RunnableAction<T> implements Consumer2<T> {
    final Runnable runnable;

    public RunnableAction(Runnable runnable) {
        this.runnable = runnable;
    }

    /**
     * Ignores the emitted value and runs the runnable once for each call.
     */
    @Override
    public final void accept(Object obj) {
        this.runnable.run();
    }
}
