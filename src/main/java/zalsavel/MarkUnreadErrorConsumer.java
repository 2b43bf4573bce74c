/*
 * Error consumer for markChapterUnread that hands the Throwable and the stored chapter id to
 * onMarkAsUnreadError for logging.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class MarkUnreadErrorConsumer implements Consumer {

    private final int chapterId;

    @Override
    public final void accept(Object error) {
        ChapterDownloadPresenter.onMarkAsUnreadError(this.chapterId, (Throwable) error);
    }

    public MarkUnreadErrorConsumer(int chapterId) {
        this.chapterId = chapterId;
    }

}
