/*
 * Defers the store's loadErrorChapters, with the given total, until call(), so a wrapping Rx
 * source queries when subscribed and emits the task list.
 */
package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

final class ErrorChaptersCallable implements Callable<List<DownloadTask2>> {
    private final DownloadRepositoryImpl store;
    private final int total;

    public ErrorChaptersCallable(DownloadRepositoryImpl store, int total) {
        this.store = store;
        this.total = total;
    }

    @Override
    public final List<DownloadTask2> call() {
        return DownloadRepositoryImpl.loadErrorChapters(this.store, this.total);
    }
}
