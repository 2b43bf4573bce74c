/*
 * Holds an owner and an index so that syncRecentManga runs with both only when call executes; the
 * index is passed unchanged.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class IndexedOwnerTask implements Callable {
    private final RecentRepositoryImpl owner;
    private final int index;

    public IndexedOwnerTask(RecentRepositoryImpl owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Object call() throws Exception {
        return RecentRepositoryImpl.syncRecentManga(this.owner, this.index);
    }
}
