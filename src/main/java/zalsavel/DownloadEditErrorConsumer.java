/*
 * Sends each Throwable to DownloadEditLoader.handleLoadError for the bound loader, which stores
 * the error, switches visibilities and logs it.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class DownloadEditErrorConsumer implements Consumer {
    private final DownloadEditLoader loader;

    public DownloadEditErrorConsumer(DownloadEditLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void accept(Object value) {
        DownloadEditLoader.handleLoadError(loader, (Throwable) value);
    }
}
