package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Stateless; the shared INSTANCE hands every throwable to reportError.
 */
final class ErrorReporter implements Consumer {
    public static final ErrorReporter INSTANCE = new ErrorReporter();

    public ErrorReporter() {
    }

    @Override
    public final void accept(Object obj) {
        MangaDownloadPresenter.reportError((Throwable) obj);
    }
}
