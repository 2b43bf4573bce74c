/*
 * Defers the store's updateMangaAutoDelete until call(), passing the manga id and the wanted flag;
 * the Boolean result goes to the Rx source wrapping it.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class MangaAutoDeleteCallable implements Callable<Boolean> {
    private final int id;
    private final boolean isEnabled;
    private final DownloadRepositoryImpl store;

    public MangaAutoDeleteCallable(DownloadRepositoryImpl store, int id, boolean isEnabled) {
        this.store = store;
        this.id = id;
        this.isEnabled = isEnabled;
    }

    @Override
    public final Boolean call() {
        return DownloadRepositoryImpl.updateMangaAutoDelete(this.store, this.id, this.isEnabled);
    }
}
