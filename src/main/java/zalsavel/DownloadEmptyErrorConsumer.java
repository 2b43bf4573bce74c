/*
 * Error consumer for DownloadEmptyPresenter's load stream; it casts each error to Throwable and
 * calls onLoadError, which stores it, shows the error state and logs.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class DownloadEmptyErrorConsumer implements Consumer {
    private final DownloadEmptyPresenter presenter;

    public DownloadEmptyErrorConsumer(DownloadEmptyPresenter downloadEmptyPresenter) {
        this.presenter = downloadEmptyPresenter;
    }

    @Override
    public final void accept(Object error) {
        DownloadEmptyPresenter.onLoadError(this.presenter, (Throwable) error);
    }
}
