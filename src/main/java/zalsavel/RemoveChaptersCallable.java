/*
 * Defers the store's removeChapterRecords for a collection of chapter ids until call(). The
 * collection is held by reference, so changes made to it before the call are seen.
 */
package zalsavel;

import java.util.Collection;
import java.util.concurrent.Callable;

final class RemoveChaptersCallable implements Callable<Boolean> {
    private final Collection<Integer> chapterIds;
    private final DownloadRepositoryImpl store;

    public RemoveChaptersCallable(DownloadRepositoryImpl store, Collection<Integer> chapterIds) {
        this.store = store;
        this.chapterIds = chapterIds;
    }

    @Override
    public final Boolean call() {
        return DownloadRepositoryImpl.removeChapterRecords(this.store, this.chapterIds);
    }
}
