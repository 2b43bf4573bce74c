/*
 * Holds an owner and a collection so that pushRecents runs with both only when call executes; the
 * collection is kept by reference, so later changes are seen.
 */
package zalsavel;

import java.util.Collection;
import java.util.concurrent.Callable;

final class OwnerCollectionDeleteTask implements Callable {
    private final RecentRepositoryImpl owner;
    private final Collection items;

    public OwnerCollectionDeleteTask(RecentRepositoryImpl owner, Collection collection) {
        this.owner = owner;
        this.items = collection;
    }

    @Override
    public final Object call() throws Exception {
        return RecentRepositoryImpl.pushRecents(this.owner, this.items);
    }
}
