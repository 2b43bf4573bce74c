/*
 * Rx consumer that casts each emitted value to DownloadItemList and passes it to
 * DownloadEditLoader.onItemsLoaded for the captured loader.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class FavoriteUpdateConsumer implements Consumer {
    private final DownloadEditLoader presenter;

    public FavoriteUpdateConsumer(DownloadEditLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object result) {
        DownloadEditLoader.onItemsLoaded(presenter, (DownloadItemList) result);
    }
}
