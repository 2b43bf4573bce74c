package zalsavel;

/**
 * Reloads the list on any checkNewChapters result, true or false.
 */
final class ReloadBooleanConsumer implements Consumer2<Boolean> {
    private final MangaDownloadPresenter presenter;

    public ReloadBooleanConsumer(MangaDownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Boolean value) {
        presenter.load(false);
    }
}
