package zalsavel;

/**
 * Error handler for markAsUnread. It only logs, tagged with the chapter id.
 */
final class MarkUnreadErrorConsumer implements Consumer2 {

    private final int chapterId;

    @Override
    public final void accept(Object error) {
        ChapterDownloadPresenter.onMarkAsUnreadError(this.chapterId, (Throwable) error);
    }

    public MarkUnreadErrorConsumer(int chapterId) {
        this.chapterId = chapterId;
    }

}
