/*
 * Runs DownloadRepositoryImpl.queryChapters only when call() is invoked. The field named position
 * holds the manga id passed to the constructor.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class PositionCallable implements Callable {
    private final DownloadRepositoryImpl repository;
    private final int position;

    public PositionCallable(DownloadRepositoryImpl repository, int mangaId) {
        this.repository = repository;
        position = mangaId;
    }

    @Override
    public final Object call() {
        return DownloadRepositoryImpl.queryChapters(repository, position);
    }
}
