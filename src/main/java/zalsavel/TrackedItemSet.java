/*
 * Holds a mutable set of Suspendable items, so duplicates are dropped.
 */
package zalsavel;

import java.util.HashSet;
import java.util.Set;

public final class TrackedItemSet
{
    final Set<Suspendable> items;
    
    public TrackedItemSet() {
        this.items = new HashSet<Suspendable>();
    }
}
