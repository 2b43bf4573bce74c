/*
 * Passes a failure to ChapterDownloadPresenter.onMangaLoadError along with the presenter captured
 * at construction.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class OwnerErrorConsumer implements Consumer {
    private final ChapterDownloadPresenter owner;

    public OwnerErrorConsumer(ChapterDownloadPresenter presenter) {
        owner = presenter;
    }

    @Override public final void accept(Object o) {
        ChapterDownloadPresenter.onMangaLoadError(owner, (Throwable) o);
    }

}
