/*
 * ArrayList whose constructor only sets the initial capacity; the list can still grow past it.
 */
package zalsavel;

import java.util.ArrayList;

public final class FixedCapacityList<E> extends ArrayList<E> {
    public FixedCapacityList(int capacity) {
        super(capacity);
    }
}
