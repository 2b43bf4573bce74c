/*
 * Error callback for openReader's chain: it forwards the Throwable to onViewerDataFailed, which
 * schedules resetRunnable and logs the error.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ReaderErrorConsumer implements Consumer {
    public static final ReaderErrorConsumer instance = new ReaderErrorConsumer();

    public ReaderErrorConsumer() {
    }

    @Override
    public final void accept(Object throwable) {
        ReaderHelper.onViewerDataFailed((Throwable) throwable);
    }
}
