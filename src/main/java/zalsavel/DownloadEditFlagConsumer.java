package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Reloads the presenter once the pause went through; the Boolean itself is not read.
 */
final class DownloadEditFlagConsumer implements Consumer {
    private final MangaDownloadPresenter presenter;

    public DownloadEditFlagConsumer(MangaDownloadPresenter mangaDownloadPresenter) {
        this.presenter = mangaDownloadPresenter;
    }

    @Override
    public final void accept(Object obj) {
        this.presenter.load(false);
    }
}
