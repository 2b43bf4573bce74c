package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Defers DownloadRepositoryImpl.filterManualMangas for the held ids until call().
 */
final class AutoDownloadFilterCallable implements Callable<List<Integer>> {
    private final List<Integer> mangaIds;

    AutoDownloadFilterCallable(List<Integer> mangaIds) {
        this.mangaIds = mangaIds;
    }

    @Override
    public final List<Integer> call() {
        return DownloadRepositoryImpl.filterManualMangas(this.mangaIds);
    }
}
