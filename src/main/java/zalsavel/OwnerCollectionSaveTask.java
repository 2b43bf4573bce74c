/*
 * Holds an owner and a collection so that hideRecents runs with both only when call executes; the
 * collection is kept by reference, not copied.
 */
package zalsavel;

import java.util.Collection;
import java.util.concurrent.Callable;

final class OwnerCollectionSaveTask implements Callable {
    private final RecentRepositoryImpl owner;
    private final Collection items;

    public OwnerCollectionSaveTask(RecentRepositoryImpl owner, Collection collection) {
        this.owner = owner;
        this.items = collection;
    }

    @Override
    public final Object call() {
        return RecentRepositoryImpl.hideRecents(this.owner, this.items);
    }
}
