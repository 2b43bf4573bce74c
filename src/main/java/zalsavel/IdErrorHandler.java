/*
 * Passes a failure to ChapterDownloadPresenter.onDeleteError along with the id captured at
 * construction.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class IdErrorHandler implements Consumer {
    private final int id;

    public IdErrorHandler(int id) {
        this.id = id;
    }

    @Override public final void accept(Object o) {
        ChapterDownloadPresenter.onDeleteError(id, (Throwable) o);
    }

}
