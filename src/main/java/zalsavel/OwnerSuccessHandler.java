/*
 * Passes a Boolean result to ChapterDownloadPresenter.onQueueDone along with the presenter
 * captured at construction.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class OwnerSuccessHandler implements Consumer {
    private final ChapterDownloadPresenter owner;

    public OwnerSuccessHandler(ChapterDownloadPresenter presenter) {
        owner = presenter;
    }

    @Override public final void accept(Object o) {
        ChapterDownloadPresenter.onQueueDone(owner, (Boolean) o);
    }

}
