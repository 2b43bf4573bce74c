package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Defers store.loadAutoDeleteChapters until call(), so it runs on the subscribing thread.
 */
final class AutoDeleteChaptersCallable implements Callable<List<List<DownloadTask2>>> {
    private final DownloadRepositoryImpl store;

    public AutoDeleteChaptersCallable(DownloadRepositoryImpl store) {
        this.store = store;
    }

    @Override
    public final List<List<DownloadTask2>> call() {
        return DownloadRepositoryImpl.loadAutoDeleteChapters(this.store);
    }
}
