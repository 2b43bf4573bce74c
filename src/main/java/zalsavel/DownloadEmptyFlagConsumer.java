/*
 * Success consumer for a file deletion; it passes the Boolean to DownloadEmptyPresenter.onDeleted,
 * which ignores the value and calls loadData(false).
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class DownloadEmptyFlagConsumer implements Consumer {
    private final DownloadEmptyPresenter presenter;

    public DownloadEmptyFlagConsumer(DownloadEmptyPresenter downloadEmptyPresenter) {
        this.presenter = downloadEmptyPresenter;
    }

    @Override
    public final void accept(Object obj) {
        DownloadEmptyPresenter.onDeleted(this.presenter, (Boolean) obj);
    }
}
