/*
 * Runnable that reloads the captured MangaDownloadPresenter by calling load(false).
 */
package zalsavel;

final class ReloadTask implements Runnable {

    private final MangaDownloadPresenter owner;

    public ReloadTask(MangaDownloadPresenter downloadmangapresenter) {
        owner = downloadmangapresenter;
    }

    @Override
    public final void run() {
        owner.load(false);
    }
}
