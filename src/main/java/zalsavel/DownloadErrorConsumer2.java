/*
 * Error handler for BaseViewModel.download: logs the throwable on the shared logger, tagged with
 * the chapter id that failed.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class DownloadErrorConsumer2 implements Consumer<Throwable> {
    private final int chapterId;

    public DownloadErrorConsumer2(int chapterId) {
        this.chapterId = chapterId;
    }

    @Override
    public final void accept(Throwable t) {
        BaseViewModel.LOG.error(t, "onDownload - " + this.chapterId);
    }
}
