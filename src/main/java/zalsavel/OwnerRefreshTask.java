/*
 * Defers clearRecentSyncState on the captured owner until call runs, and returns its result.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class OwnerRefreshTask implements Callable {
    private final RecentRepositoryImpl owner;

    public OwnerRefreshTask(RecentRepositoryImpl owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        return RecentRepositoryImpl.clearRecentSyncState(this.owner);
    }
}
