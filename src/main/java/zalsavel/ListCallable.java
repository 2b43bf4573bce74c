package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Defers DownloadRepositoryImpl.loadList until call(), so it runs on the subscribing thread.
 */
final class ListCallable implements Callable<Object> {
    private final List<MangaDownloadInfo> mangas;

    public ListCallable(List<MangaDownloadInfo> mangas) {
        this.mangas = mangas;
    }

    @Override
    public final Object call() throws Exception {
        return DownloadRepositoryImpl.loadList(this.mangas);
    }
}
