/*
 * Success handler for BaseViewModel.download: ignores the Boolean result and logs a warning-level
 * line with the chapter id.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class DownloadSuccessConsumer implements Consumer<Boolean> {
    private final int chapterId;

    public DownloadSuccessConsumer(int chapterId) {
        this.chapterId = chapterId;
    }

    @Override
    public final void accept(Boolean result) {
        BaseViewModel.LOG.warn("onDownload %s", Integer.valueOf(this.chapterId));
    }
}
