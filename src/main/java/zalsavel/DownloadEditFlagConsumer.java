package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Pushes each emitted Boolean into the presenter through updateEditFlag.
 */
final class DownloadEditFlagConsumer implements Consumer {
    private final MangaDownloadPresenter presenter;

    public DownloadEditFlagConsumer(MangaDownloadPresenter mangaDownloadPresenter) {
        this.presenter = mangaDownloadPresenter;
    }

    @Override
    public final void accept(Object obj) {
        MangaDownloadPresenter.updateEditFlag(this.presenter, (Boolean) obj);
    }
}
