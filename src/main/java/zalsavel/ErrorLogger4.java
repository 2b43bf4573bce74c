/*
 * Stateless error handler for the slot check; it only logs and leaves the visibility flags
 * unchanged.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorLogger4 implements Consumer {
    public static final ErrorLogger4 INSTANCE = new ErrorLogger4();

    public ErrorLogger4() {
    }

    @Override public final void accept(Object e) {
        DownloadListPresenter.LOG.error((Throwable) e, "check slot failed");
    }
}
