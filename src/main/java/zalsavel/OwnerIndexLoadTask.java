/*
 * Holds an owner and an index so that hideRecent runs only when call executes, with the index
 * passed unchanged.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class OwnerIndexLoadTask implements Callable {
    private final RecentRepositoryImpl owner;
    private final int index;

    public OwnerIndexLoadTask(RecentRepositoryImpl owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Object call() {
        return RecentRepositoryImpl.hideRecent(this.owner, this.index);
    }
}
