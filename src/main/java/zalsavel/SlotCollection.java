/*
 * Base for item lists made of slots that are placed on demand through clearSlots and setSlot. Each
 * BaseSlot exposes an Identifiable2 whose id drives selection in the adapter, and it returns that
 * item as its data.
 */
package zalsavel;

public abstract class SlotCollection extends BaseItemList {

    abstract public void clearSlots();

    abstract public void setSlot(int index, int rem, int width);

    abstract public int getVisibleCount();

    public static abstract class BaseSlot<T extends Identifiable2> extends ListEntry {

        public BaseSlot(int col, int span, int rem) {
            super(col, 1, rem);
        }

        @Override
        public Object getData() {
            return getItem();
        }

        abstract public T getItem();
    }
}
