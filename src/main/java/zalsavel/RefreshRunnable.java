/*
 * Posted 200 ms after a sticky onChapterListUpdated event; reloads the presenter's list with
 * load(false).
 */
package zalsavel;

final class RefreshRunnable implements Runnable {
    private final MangaDownloadPresenter presenter;

    public RefreshRunnable(MangaDownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.load(false);
    }
}
