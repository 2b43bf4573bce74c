package zalsavel;

/**
 * Stateless; the shared INSTANCE hands every throwable to reportError.
 */
final class ErrorReporter implements Consumer2 {
    public static final ErrorReporter INSTANCE = new ErrorReporter();

    public ErrorReporter() {
    }

    @Override
    public final void accept(Object obj) {
        MangaDownloadPresenter.reportError((Throwable) obj);
    }
}
