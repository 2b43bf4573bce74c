package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Defers store.getAutoDeleteChapters until call(), so it runs on the subscribing thread.
 */
final class AutoDeleteChaptersCallable implements Callable<List<Integer>> {
    private final DownloadRepositoryImpl store;

    public AutoDeleteChaptersCallable(DownloadRepositoryImpl store) {
        this.store = store;
    }

    @Override
    public final List<Integer> call() {
        return DownloadRepositoryImpl.loadAutoDeleteChapters(this.store);
    }
}
