/*
 * Stateless error consumer whose shared INSTANCE casts each error to Throwable and passes it to
 * MangaDownloadPresenter.logError.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorLogger3 implements Consumer {
    public static final ErrorLogger3 INSTANCE = new ErrorLogger3();

    public ErrorLogger3() {
    }

    @Override
    public final void accept(Object error) {
        MangaDownloadPresenter.logError((Throwable) error);
    }
}
