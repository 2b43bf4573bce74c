package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Reloads the presenter once both flags are in; the Boolean itself is not read.
 */
final class DownloadLoadedFlagConsumer implements Consumer {
    private final MangaDownloadPresenter presenter;

    public DownloadLoadedFlagConsumer(MangaDownloadPresenter mangaDownloadPresenter) {
        this.presenter = mangaDownloadPresenter;
    }

    @Override
    public final void accept(Object obj) {
        this.presenter.load(false);
    }
}
