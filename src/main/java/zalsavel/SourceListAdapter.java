/*
 * A RecyclerView adapter for a grouped, checkable source list. The constructor records each
 * header's list position by key and each checkbox's position by id, then seeds the checked state
 * from the given ids. After that, checkedItems and headerChecked hold the state. Weak maps of the
 * currently bound holders let setCheckboxChecked and setHeaderChecked update visible rows in
 * place. A HeaderToggleListener attached to each bound header flips a whole group by writing both
 * the maps and those holders, and rows bound later read their state from the maps.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.zalsavel.mangarock.android.screens.select_source.adapter.CheckableHeaderViewHolder;
import com.zalsavel.mangarock.android.screens.select_source.adapter.SourceCheckboxViewHolder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SourceListAdapter extends MultiTypeListAdapter {
    /**
     * The selection for each source id; an id that was never put reads as false.
     */
    public SparseBooleanArray checkedItems = new SparseBooleanArray();
    /**
     * A key with no entry means the header is unchecked.
     */
    public Map<String, Boolean> headerChecked = new HashMap();
    /**
     * Weak references keep this map from holding holders alive; onViewRecycled drops a row's
     * entry.
     */
    private Map<String, WeakReference<CheckableHeaderViewHolder>> headerHolders = new HashMap();
    private SparseArray<WeakReference<SourceCheckboxViewHolder>> checkboxHolders = new SparseArray();
    /**
     * HeaderToggleListener reads this map to find a header's item by key.
     */
    Map<String, Integer> headerPositions = new HashMap();
    public Map<Integer, Integer> checkboxPositions = new HashMap();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Goes through bindItemViewHolder so the checked-state handling runs on every bind.
        bindItemViewHolder((BaseHolder) viewHolder, i);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        BaseHolder baseHolder = (BaseHolder) viewHolder;
        // The row's id or key is read from the item at the holder's current adapter position.
        super.onViewRecycled(baseHolder);
        if (baseHolder instanceof SourceCheckboxViewHolder) {
            SourceCheckboxItem sourceCheckboxItem = (SourceCheckboxItem) getItem(baseHolder.getAdapterPosition());
            // Removing the entry means later toggles no longer reach this holder after it is
            // reused for another item.
            this.checkboxHolders.remove(sourceCheckboxItem.id);
        } else if (baseHolder instanceof CheckableHeaderViewHolder) {
            SourceHeaderItem sourceHeaderItem = (SourceHeaderItem) getItem(baseHolder.getAdapterPosition());
            this.headerHolders.remove(sourceHeaderItem.key);
        }
    }

    public SourceListAdapter(ItemViewFactory<SourceListItem> itemViewFactory, List<SourceListItem> list, int[] checkedIds) {
        super(itemViewFactory, list);
        // A single pass records where each header and checkbox sits, and skips dividers. For
        // example, the list [header a, checkbox 5, checkbox 7, divider, header b, checkbox 9]
        // gives a→0, b→4 and 5→1, 7→2, 9→5.
        int i = 0;
        while (i < list.size()) {
            SourceListItem sourceListItem = (SourceListItem) list.get(i);
            if (sourceListItem instanceof SourceHeaderItem) {
                this.headerPositions.put(((SourceHeaderItem) sourceListItem).key, Integer.valueOf(i));
            } else {
                if (sourceListItem instanceof SourceCheckboxItem) {
                    this.checkboxPositions.put(Integer.valueOf(((SourceCheckboxItem) sourceListItem).id), Integer.valueOf(i));
                }
            }
            i++;
        }
        // With null or empty checkedIds, no source and no header starts checked.
        if (checkedIds != null && checkedIds.length > 0) {
            for (int id : checkedIds) {
                this.checkedItems.put(id, true);
            }
            // A header starts checked when all of its sources are checked.
            for (Map.Entry<String, Integer> entry : this.headerPositions.entrySet()) {
                // A header whose children list is empty keeps allChecked true and is therefore
                // marked checked.
                List<SourceCheckboxItem> children = ((SourceHeaderItem) getItem(((Integer) entry.getValue()).intValue())).children;
                boolean allChecked = true;
                for (SourceCheckboxItem sourceCheckboxItem : children) {
                    if (!this.checkedItems.get(sourceCheckboxItem.id)) {
                        allChecked = false;
                    }
                }
                // Example: with checkedIds {5, 7}, header a (children 5 and 7) is marked checked,
                // while header b (child 9) gets no entry.
                if (allChecked) {
                    this.headerChecked.put((String) entry.getKey(), true);
                }
            }
        }
    }

    @Override
    public final void bindItemViewHolder(BaseHolder baseHolder, int i) {
        // The base bind runs first; this method then applies the state kept in this adapter's
        // maps.
        super.bindItemViewHolder(baseHolder, i);
        if (baseHolder instanceof SourceCheckboxViewHolder) {
            SourceCheckboxViewHolder sourceCheckboxViewHolder = (SourceCheckboxViewHolder) baseHolder;
            SourceCheckboxItem sourceCheckboxItem = (SourceCheckboxItem) getItem(i);
            if (sourceCheckboxItem != null) {
                // The box reflects checkedItems, not the item's selected field.
                sourceCheckboxViewHolder.mCheckBox.setChecked(this.checkedItems.get(sourceCheckboxItem.id));
                // Any status other than ItemState.ENABLED disables the row.
                sourceCheckboxViewHolder.itemView.setEnabled(sourceCheckboxItem.status == ItemState.ENABLED);
                // Registers this holder under the id so setCheckboxChecked can reach it while it
                // is visible; a later bind of the same id replaces the entry.
                this.checkboxHolders.put(sourceCheckboxItem.id, new WeakReference(sourceCheckboxViewHolder));
            }
        } else if (baseHolder instanceof CheckableHeaderViewHolder) {
            CheckableHeaderViewHolder checkableHeaderViewHolder = (CheckableHeaderViewHolder) baseHolder;
            SourceHeaderItem sourceHeaderItem = (SourceHeaderItem) getItem(i);
            if (sourceHeaderItem != null) {
                boolean checked;
                Boolean bool = (Boolean) this.headerChecked.get(sourceHeaderItem.key);
                if (bool != null) {
                    checked = bool.booleanValue();
                } else {
                    checked = false;
                }
                checkableHeaderViewHolder.updateSelectAllLabel(checked);
                // A fresh listener is attached on each bind, so the button always acts on the
                // header currently shown.
                checkableHeaderViewHolder.mButton.setOnClickListener(new HeaderToggleListener(this, sourceHeaderItem));
                this.headerHolders.put(sourceHeaderItem.key, new WeakReference(checkableHeaderViewHolder));
            }
        }
    }

    /**
     * Does nothing when the row is not bound or its holder has been collected. The caller must
     * update checkedItems as well, as HeaderToggleListener does.
     */
    public void setCheckboxChecked(int id, boolean checked) {
        WeakReference weakReference = (WeakReference) this.checkboxHolders.get(id);
        if (weakReference != null && weakReference.get() != null) {
            ((SourceCheckboxViewHolder) weakReference.get()).mCheckBox.setChecked(checked);
        }
    }

    /**
     * Does nothing when no live holder is registered for the key; headerChecked must be updated
     * separately.
     */
    public void setHeaderChecked(String key, boolean checked) {
        WeakReference weakReference = (WeakReference) this.headerHolders.get(key);
        if (weakReference != null && weakReference.get() != null) {
            ((CheckableHeaderViewHolder) weakReference.get()).updateSelectAllLabel(checked);
        }
    }
}
