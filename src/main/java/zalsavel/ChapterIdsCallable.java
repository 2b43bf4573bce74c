/*
 * Wraps the store's loadErrorChapterIds for one manga id, so the query runs at call time and its
 * exceptions propagate.
 */
package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

final class ChapterIdsCallable implements Callable<List<Integer>> {
    private final int mangaId;
    private final DownloadRepositoryImpl store;

    public ChapterIdsCallable(DownloadRepositoryImpl store, int mangaId) {
        this.store = store;
        this.mangaId = mangaId;
    }

    @Override
    public final List<Integer> call() throws Exception {
        return DownloadRepositoryImpl.loadErrorChapterIds(this.store, this.mangaId);
    }
}
