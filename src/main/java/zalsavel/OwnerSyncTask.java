/*
 * Defers refreshRecentDao on the captured owner until call runs, and returns its result.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class OwnerSyncTask implements Callable {
    private final RecentRepositoryImpl owner;

    public OwnerSyncTask(RecentRepositoryImpl owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        return RecentRepositoryImpl.refreshRecentDao(this.owner);
    }
}
