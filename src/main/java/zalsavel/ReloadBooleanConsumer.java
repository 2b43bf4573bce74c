/*
 * Ignores the Boolean from the resumeManga call in checkNewChapters and reloads the presenter's
 * list with load(false).
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ReloadBooleanConsumer implements Consumer<Boolean> {
    private final MangaDownloadPresenter presenter;

    public ReloadBooleanConsumer(MangaDownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Boolean value) {
        presenter.load(false);
    }
}
