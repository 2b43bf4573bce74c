package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Pushes each emitted Boolean into the presenter through updateLoadedFlag.
 */
final class DownloadLoadedFlagConsumer implements Consumer {
    private final MangaDownloadPresenter presenter;

    public DownloadLoadedFlagConsumer(MangaDownloadPresenter mangaDownloadPresenter) {
        this.presenter = mangaDownloadPresenter;
    }

    @Override
    public final void accept(Object obj) {
        MangaDownloadPresenter.updateLoadedFlag(this.presenter, (Boolean) obj);
    }
}
