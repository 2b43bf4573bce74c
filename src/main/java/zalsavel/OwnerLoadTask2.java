/*
 * Defers optimizeOnFlush on the captured owner until call runs, and returns its result.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class OwnerLoadTask2 implements Callable {
    private final RecentRepositoryImpl owner;

    public OwnerLoadTask2(RecentRepositoryImpl owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        return RecentRepositoryImpl.optimizeOnFlush(this.owner);
    }
}
