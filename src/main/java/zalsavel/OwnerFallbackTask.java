/*
 * Defers optimizeOnEmptyCheck on the captured owner until call runs, and returns its result
 * unchanged.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class OwnerFallbackTask implements Callable {
    private final RecentRepositoryImpl owner;

    public OwnerFallbackTask(RecentRepositoryImpl owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        return RecentRepositoryImpl.optimizeOnEmptyCheck(this.owner);
    }
}
