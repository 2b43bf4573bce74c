/*
 * Passes a Boolean result to ChapterDownloadPresenter.onDownloadDone along with the presenter
 * captured at construction.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class OwnerToggleConsumer implements Consumer {
    private final ChapterDownloadPresenter owner;

    public OwnerToggleConsumer(ChapterDownloadPresenter presenter) {
        owner = presenter;
    }

    @Override public final void accept(Object o) {
        ChapterDownloadPresenter.onDownloadDone(owner, (Boolean) o);
    }

}
