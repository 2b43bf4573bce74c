/*
 * Error handler for BaseViewModel.pause: logs the throwable on the shared logger with the chapter
 * id it was given.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class PauseErrorConsumer2 implements Consumer<Throwable> {
    private final int errorCode;

    public PauseErrorConsumer2(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public final void accept(Throwable t) {
        BaseViewModel.LOG.error(t, "onPause - " + this.errorCode);
    }
}
