/*
 * Wraps one entry and returns it for every position, so any range check is up to the caller. Its
 * SingleItem reports view type -4, which the adapter binds with a footer holder using the stored
 * data.
 */
package zalsavel;

public final class SingleItemList extends BaseItemList {

    private ListEntry item;

    public SingleItemList(SingleItem item) {
        this.item = item;
    }

    @Override
    public final ListEntry getItem(int pos) {
        return item;
    }

    public static abstract class SingleItem extends ListEntry {

        public Object data;

        public SingleItem(int col, int span, Object data) {
            super(col, span);
            this.data = data;
        }

        @Override
        public final int getViewType() {
            return -4;
        }

        @Override
        public final Object getData() {
            return data;
        }
    }

    @Override
    public final void refresh() {
        // does nothing
    }
}
