package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Defers store.deleteManga for one manga until call(); exceptions from the store propagate
 * to the caller.
 */
final class MangaStatusCallable implements Callable<Boolean> {
    private final int mangaId;
    private final DownloadRepositoryImpl store;

    public MangaStatusCallable(DownloadRepositoryImpl store, int mangaId) {
        this.store = store;
        this.mangaId = mangaId;
    }

    @Override
    public final Boolean call() throws Exception {
        return DownloadRepositoryImpl.deleteManga(this.store, this.mangaId);
    }
}
