package zalsavel;

import java.util.ArrayList;
import java.util.List;

/**
 * The extra rows of a master list (headers, prompts, dividers) in the order they were given.
 */
public final class ItemList extends BaseItemList {

    private final List<ItemEntry> entries = new ArrayList<>();

    /** Returns the new entry's index in this list. */
    public final int add(ItemWrapper item, int span) {
        entries.add(new ItemEntry(item, span));
        return entries.size() - 1;
    }

    public final int size() {
        return entries.size();
    }

    /** The extra rows' items, in order. */
    public final List<ItemWrapper> getHeaders() {
        List<ItemWrapper> headers = new ArrayList<>();
        for (ItemEntry entry : entries) {
            headers.add(entry.item);
        }
        return headers;
    }

    @Override
    public final ListEntry getItem(int pos) {
        return pos >= 0 && pos < entries.size() ? entries.get(pos) : null;
    }

    @Override
    public final void refresh() {
        // does nothing
    }

    public static final class ItemEntry extends ListEntry {

        public final ItemWrapper item;

        public ItemEntry(ItemWrapper item, int span) {
            super(0, span);
            this.item = item;
        }

        /**
         * Plain headers (type 0) bind as section headers (-1), except the sort header, whose data
         * is the ItemDescriptor that SortHeaderItemHolder binds under its own view type; rows with
         * a type of their own (the update card, promotions) keep it.
         */
        @Override
        public final int getViewType() {
            return item.isHeader && item.type == 0 && !(item.data instanceof ItemDescriptor) ? -1 : item.type;
        }

        @Override
        public final Object getData() {
            return item;
        }
    }
}
