/*
 * Success consumer of the load stream; it casts each emission to DownloadItemList and passes it to
 * DownloadEmptyPresenter.onItemsLoaded, which chooses what the view shows.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class DownloadEmptyResultConsumer implements Consumer {
    private final DownloadEmptyPresenter presenter;

    public DownloadEmptyResultConsumer(DownloadEmptyPresenter downloadEmptyPresenter) {
        this.presenter = downloadEmptyPresenter;
    }

    @Override
    public final void accept(Object obj) {
        DownloadEmptyPresenter.onItemsLoaded(this.presenter, (DownloadItemList) obj);
    }
}
