/*
 * Hands each error it receives to DownloadManager.ignoreError; a value that is not a Throwable
 * causes a ClassCastException.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    public ErrorConsumer() {
    }

    @Override // zalsavel.Consumer2
    public final void accept(Object error) {
        DownloadManager.ignoreError((Throwable) error);
    }
}
