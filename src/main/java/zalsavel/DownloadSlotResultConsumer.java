/*
 * Passes each DownloadItemList emission to DownloadSlotLoader.loadSlots for the bound loader,
 * which shows the items or the empty view.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class DownloadSlotResultConsumer implements Consumer {
    private final DownloadSlotLoader loader;

    public DownloadSlotResultConsumer(DownloadSlotLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void accept(Object value) {
        DownloadSlotLoader.loadSlots(loader, (DownloadItemList) value);
    }
}
