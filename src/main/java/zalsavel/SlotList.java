/*
 * Holds items and a slot array of the same length, whose slots stay null until setSlot places an
 * item; getItem reads the array, so an unplaced position returns null.
 */
package zalsavel;

import java.util.Arrays;
import java.util.List;

public final class SlotList<T extends Identifiable2> extends SlotCollection {

    public List<T> items;
    private ListEntry<T>[] slots;

    public SlotList(List<T> items) {
        this.items = items;
        this.slots = new ListEntry[this.items.size()];
    }

    @Override
    public final void clearSlots() {
        Arrays.fill(slots, null);
    }

    @Override
    public final void setSlot(int index, int rem, int width) {
        // Wraps items.get(index) in a new slot and replaces any earlier one; index must be below
        // items.size().
        slots[index] = new ItemSlot<>(items.get(index), rem, width);
    }

    @Override
    public final int getVisibleCount() {
        // Item count minus the size of ids; for example, 10 items and 3 ids give 7.
        return this.items.size() - getSize();
    }

    @Override
    protected final BaseItemList createCopy() {
        // The copy shares the same items list but starts with every slot empty.
        return new SlotList<>(this.items);
    }

    @Override
    public final ListEntry<T> getItem(int pos) {
        return slots[pos];
    }

    public static final class ItemSlot<T extends Identifiable2> extends BaseSlot<T> {

        private T item;

        public ItemSlot(T item, int col, int rem) {
            super(col, 1, rem);
            this.item = item;
        }

        @Override
        public final T getItem() {
            return item;
        }

        @Override
        public final int getViewType() {
            // -3 is the view type the adapter binds with a selectable item holder.
            return -3;
        }

        @Override
        public final String toString() {
            return super.toString();
        }

        @Override
        public final Object getData() {
            return item;
        }
    }

    @Override
    public final void refresh() {
        // does nothing
    }
}
