/*
 * Holds an owner, a key and an index so that queryRecents runs with all three only when call
 * executes, and returns its result unchanged.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class OwnerKeyIndexTask implements Callable {
    private final RecentRepositoryImpl owner;
    private final String key;
    private final int index;

    public OwnerKeyIndexTask(RecentRepositoryImpl owner, String key, int index) {
        this.owner = owner;
        this.key = key;
        this.index = index;
    }

    @Override
    public final Object call() {
        return RecentRepositoryImpl.queryRecents(this.owner, this.key, this.index);
    }
}
