/*
 * Forwards each Throwable to DownloadSlotLoader.handleLoadError for the bound loader, which shows
 * the error state, logs it and stores the error.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class DownloadSlotErrorConsumer implements Consumer {
    private final DownloadSlotLoader loader;

    public DownloadSlotErrorConsumer(DownloadSlotLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void accept(Object value) {
        DownloadSlotLoader.handleLoadError(loader, (Throwable) value);
    }
}
