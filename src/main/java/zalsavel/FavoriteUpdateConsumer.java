package zalsavel;

/**
 * Forwards each DownloadItemList to DownloadEditLoader.onItemsLoaded for the captured presenter.
 */
final class FavoriteUpdateConsumer implements Consumer2 {
    private final DownloadEditLoader presenter;

    public FavoriteUpdateConsumer(DownloadEditLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object result) {
        DownloadEditLoader.onItemsLoaded(presenter, (DownloadItemList) result);
    }
}
