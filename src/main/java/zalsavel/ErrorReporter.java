/*
 * The static helpers log at Timber's error level, and as an Rx consumer the shared INSTANCE passes
 * each Throwable to MangaDownloadPresenter.reportError.
 */
package zalsavel;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class ErrorReporter implements Consumer {
    public static final ErrorReporter INSTANCE = new ErrorReporter();

    public ErrorReporter() {
    }

    /**
     * Logs an error with a message (format arguments as String.format).
     */
    public static void report(Throwable error, String message, Object... args) {
        Timber.e(error, message, args);
    }

    /**
     * Same as the method above, but without a Throwable.
     */
    public static void report(String message, Object... args) {
        Timber.e(message, args);
    }

    @Override
    public final void accept(Object obj) {
        MangaDownloadPresenter.reportError((Throwable) obj);
    }
}
