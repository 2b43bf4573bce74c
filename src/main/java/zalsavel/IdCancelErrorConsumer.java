/*
 * Passes a failure to ChapterDownloadPresenter.onQueueError along with the id captured at
 * construction.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class IdCancelErrorConsumer implements Consumer {
    private final int id;

    public IdCancelErrorConsumer(int id) {
        this.id = id;
    }

    @Override public final void accept(Object o) {
        ChapterDownloadPresenter.onQueueError(id, (Throwable) o);
    }

}
