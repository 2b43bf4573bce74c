/*
 * Success consumer for markChapterUnread: casts each emitted item to Boolean and forwards it, with
 * the stored presenter and refresh flag, to onMarkAsUnreadDone.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ChapterRefreshConsumer implements Consumer {

    private final ChapterDownloadPresenter presenter;
    private final boolean refresh;

    @Override
    public final void accept(Object item) {
        ChapterDownloadPresenter.onMarkAsUnreadDone(this.presenter, this.refresh, (Boolean) item);
    }

    public ChapterRefreshConsumer(ChapterDownloadPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

}
