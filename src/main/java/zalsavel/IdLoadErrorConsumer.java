/*
 * Passes a failure to ChapterDownloadPresenter.onRetryError along with the id captured at
 * construction.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class IdLoadErrorConsumer implements Consumer {
    private final int id;

    public IdLoadErrorConsumer(int id) {
        this.id = id;
    }

    @Override public final void accept(Object o) {
        ChapterDownloadPresenter.onRetryError(id, (Throwable) o);
    }

}
