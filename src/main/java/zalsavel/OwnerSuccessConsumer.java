/*
 * Passes a Boolean result to ChapterDownloadPresenter.onRetryDone along with the presenter
 * captured at construction.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class OwnerSuccessConsumer implements Consumer {
    private final ChapterDownloadPresenter owner;

    public OwnerSuccessConsumer(ChapterDownloadPresenter presenter) {
        owner = presenter;
    }

    @Override public final void accept(Object o) {
        ChapterDownloadPresenter.onRetryDone(owner, (Boolean) o);
    }

}
