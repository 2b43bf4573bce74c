package zalsavel;

/**
 * Passes each loaded DownloadItemList, possibly empty, to onItemsLoaded for display.
 */
final class DownloadEmptyResultConsumer implements Consumer2 {
    private final DownloadEmptyPresenter presenter;

    public DownloadEmptyResultConsumer(DownloadEmptyPresenter downloadEmptyPresenter) {
        this.presenter = downloadEmptyPresenter;
    }

    @Override
    public final void accept(Object obj) {
        DownloadEmptyPresenter.onItemsLoaded(this.presenter, (DownloadItemList) obj);
    }
}
