package zalsavel;

/**
 * Shared error handler for the reader chain; it logs the error and schedules the popup reset.
 */
final class ReaderErrorConsumer implements Consumer2 {
    public static final ReaderErrorConsumer instance = new ReaderErrorConsumer();

    public ReaderErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ReaderHelper.onViewerDataFailed((Throwable) obj);
    }
}
