/*
 * Describes one edit to a RecyclerView's backing list and replays it with apply. apply changes
 * data first and then sends the matching adapter notification, so the view updates only the
 * affected rows. type picks the edit, items carries the pages involved and offset is the position
 * in data where they start.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.collections.IndexedValue;
import kotlin.collections.IndexingIterable;
import kotlin.jvm.internal.Intrinsics;

public final class DataChange {
    public ChangeType type = ChangeType.INSERT;
    public ArrayList<BasePage> items = new ArrayList();
    public int offset;

    public final void apply(RecyclerView recyclerView, ArrayList<BasePage> data, RecyclerView.Adapter<?> adapter) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        switch (type) {
            case INSERT:
                // Inserts at offset and shifts later pages; offset must lie between 0 and
                // data.size() or addAll throws.
                data.addAll(this.offset, this.items);
                adapter.notifyItemRangeInserted(this.offset, this.items.size());
                break;
            case DELETE:
                // Removes every element equal to one in items, wherever it sits; the notified
                // range still comes from offset and items.size().
                data.removeAll(this.items);
                adapter.notifyItemRangeRemoved(this.offset, this.items.size());
                break;
            case CLEAR:
                data.clear();
                adapter.notifyDataSetChanged();
                break;
            case INIT:
                data.clear();
                data.addAll(this.items);
                adapter.notifyDataSetChanged();
                break;
            case UPDATE:
                Iterable withIndex = (Iterable) this.items;
                Intrinsics.checkParameterIsNotNull(withIndex, "receiver$0");
                // Item i overwrites data at offset + i, so with offset 3 and two items, positions
                // 3 and 4 are replaced and notifyItemRangeChanged(3, 2) follows.
                Iterator it = new IndexingIterable(() -> withIndex.iterator()).iterator();
                while (it.hasNext()) {
                    IndexedValue indexedValue = (IndexedValue) it.next();
                    ((AbstractList) data).set(indexedValue.getIndex() + this.offset, indexedValue.getValue());
                }
                adapter.notifyItemRangeChanged(this.offset, this.items.size());
                break;
            case REFRESH_DECORATIONS:
                recyclerView.invalidateItemDecorations();
                break;
            default:
                break;
        }
    }
}
