/*
 * Error consumer that keeps the id of the download being deleted and passes it, with the
 * Throwable, to DownloadEmptyPresenter.onDeleteError for logging.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class DownloadEmptyDeleteErrorConsumer implements Consumer {
    private final int id;

    public DownloadEmptyDeleteErrorConsumer(int id) {
        this.id = id;
    }

    @Override
    public final void accept(Object error) {
        DownloadEmptyPresenter.onDeleteError(this.id, (Throwable) error);
    }
}
