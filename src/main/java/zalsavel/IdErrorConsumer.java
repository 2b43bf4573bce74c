/*
 * Passes a failure to ChapterDownloadPresenter.onDownloadError along with the id captured at
 * construction.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class IdErrorConsumer implements Consumer {
    private final int id;

    public IdErrorConsumer(int id) {
        this.id = id;
    }

    @Override public final void accept(Object o) {
        ChapterDownloadPresenter.onDownloadError(id, (Throwable) o);
    }

}
