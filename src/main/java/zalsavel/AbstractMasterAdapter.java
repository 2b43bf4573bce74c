/*
 * Adapts an AdapterContext to a RecyclerView by giving each entry a view type and leaving holder
 * creation to subclass hooks. setDataSet swaps the data source, rebuilds the header label and
 * position lists from its ItemList, and refreshes the view; every later lookup reads entries
 * through dataSet. getItemViewType encodes ads as (-2 << 10) + adId, items as -3, headers as -1
 * and footers as -4, and onCreateViewHolder and onBindViewHolder decode these same values.
 * Selection state lives in selectedIds and selectionMode and is applied when item rows are bound.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public abstract class AbstractMasterAdapter<ItemClickListener> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final Logger LOG = Logger.createLogger().tag("AbstractMasterAdapter").reset();

    private Context context;
    private LayoutInflater inflater;

    /**
     * Parallel lists: index i of headerLabels and of headerPositions describe the same header, and
     * both are rebuilt on each setDataSet.
     */
    private List<String> headerLabels = new ArrayList<>();
    private List<Integer> headerPositions = new ArrayList<>();

    // Abstract methods --------------------------------------------------------

    public abstract RecyclerView.ViewHolder createAdViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void bindAdView(RecyclerView.ViewHolder holder);

    public abstract HeaderViewHolder2 createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent);

    public abstract SelectableViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent);

    // Attributes --------------------------------------------------------
    public AdapterContext dataSet;

    /**
     * Handed to each item holder on every bind, so a new listener reaches a row when that row is
     * next rebound.
     */
    public ItemClickListener itemClickListener;

    /**
     * Holds Identifiable2.getId values of selected slot items; neither setDataSet nor a mode
     * change clears it.
     */
    public Collection<Integer> selectedIds;

    public boolean selectionMode;

    // Constructor -------------------------------------------------------------
    public AbstractMasterAdapter(Context context, AdapterContext data) {
        selectedIds = new HashSet<>();
        selectionMode = false;

        this.context = context;
        inflater = LayoutInflater.from(context);
        setDataSet(data);
    }

    /**
     * Replacing a non-null source with a different one detaches the old source first; passing the
     * same object again only rebuilds the headers and refreshes.
     */
    public synchronized final void setDataSet(AdapterContext data) {
        if (data != dataSet && dataSet != null) {
            dataSet.detach(dataSet);
        }

        // fill data
        dataSet = data;
        // From here the local dataSet shadows the field and means the ItemList; it stays null when
        // data or its itemList is null, which leaves both header lists empty.
        ItemList dataSet = null;
        if (data != null) {
            dataSet = data.itemList;
        }

        this.headerLabels.clear();
        this.headerPositions.clear();

        if (dataSet != null) {
            int count = dataSet.size();
            for (int i = 0; i < count; i++) {
                // Every entry is cast to ItemList.ItemEntry, and a header records the entry's own
                // position field rather than the loop index i.
                ItemList.ItemEntry item = (ItemList.ItemEntry) dataSet.getItem(i);
                ItemWrapper data1 = item.item;
                if (data1.isHeader) {
                    this.headerLabels.add(data1.title);
                    this.headerPositions.add(item.position);
                }
            }
        }

        notifyDataSetChanged();
    }

    public synchronized final ListEntry getItem(int position) {
        // A position at or past getCount() is moved back by one, so with 5 entries position 5
        // reads index 4.
        if (position >= dataSet.getCount()) {
            position--;
            return dataSet.getItem(position);
        } else {
            return dataSet.getItem(position);
        }
    }

    // Override function -------------------------------------------------------

    @Override
    public int getItemViewType(int position) {
        ListEntry item = dataSet.getItem(position);
        if (item == null) {
            // A null entry has no view type, so the call fails at once with the position in the
            // message.
            throw new RuntimeException("position = " + position);
        } else {
            int viewType;
            // Ads pack adId into the low 10 bits: adId 5 gives -2048 + 5 = -2043, and since -2043
            // >> 10 is -2 the type decodes back, which holds only for adId 0 to 1023.
            if (item.getViewType() == -2) {
                viewType = (item.getViewType() << 10) + ((AdItemList.AdItem) item).adId;
            } else {
                viewType = item.getViewType();
            }
            return viewType;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logs.debug("viewType = %s", viewType);
        RecyclerView.ViewHolder holder;
        // The checks run in this order. Any type whose value shifted right by 10 is -2 (-2048 to
        // -1025) is taken as an ad, and viewType & 0x3FF recovers its adId (-2043 & 0x3FF is 5),
        // so custom types must stay out of that range.
        if (viewType == -3) {
            holder = createItemViewHolder(inflater, parent);
        } else if ((viewType >> 10 == -2) ? true : false) {
            // AdItemViewHolder
            holder = createAdViewHolder(inflater, parent, viewType & 0x3FF);
        } else if (viewType == -1) {
            holder = createHeaderViewHolder(inflater, parent);
        } else if (viewType == -4) {
            holder = createFooterViewHolder(inflater, parent);
        } else {
            holder = createCustomViewHolder(inflater, parent, viewType);
        }
        return holder;
    }

    /**
     * Default for view types no other branch matches; a subclass whose data yields such types must
     * override this, or creating the holder throws.
     */
    public GenericViewHolder createCustomViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("Custom view must be implemented this function before used");
    }

    /**
     * A subclass whose data contains footer entries (view type -4) must override this, or creating
     * the holder throws.
     */
    public FooterViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent) {
        throw new UnsupportedOperationException("Footer view must be implemented this function before used");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the type fixed when the holder was created instead of recomputing it from the
        // entry.
        int viewType = holder.getItemViewType();
        ListEntry item = dataSet.getItem(position);

        // Only ad rows may have a null entry; any other null entry throws with its position.
        if (item == null && (!(viewType >> 10 == -2))) {
            throw new RuntimeException("position = " + position);
        }

        if (viewType == -3) {
            // ItemViewHolder
            SelectableViewHolder his = (SelectableViewHolder) holder;
            ((SelectableViewHolder) holder).listener = this.itemClickListener;
            Object data = item.getData();
            boolean isSelected = false;

            if (item instanceof SlotCollection.BaseSlot) {
                SlotCollection.BaseSlot slot = (SlotCollection.BaseSlot) item;
                Identifiable2 info = slot.getItem();
                // A slot without an item returns before his.item and bindItem are set, so the
                // holder keeps whatever it showed before.
                if (info == null) {
                    return;
                }
                // Selection is keyed by getId. Entries that are not slots always bind as
                // unselected.
                isSelected = this.selectedIds.contains(info.getId());
            }
            his.item = data;
            his.bindItem(item.getData(), this.selectionMode, isSelected);
        } else if ((viewType >> 10 == -2) ? true : false) {
            // AdItemViewHolder
            bindAdView(holder);
        } else if (viewType == -1) {
            // HeaderViewHolder
            ((HeaderViewHolder2) holder).bindHeader((ItemWrapper) item.getData());
        } else if (viewType == -4) {
            // FooterViewHolder
            ((FooterViewHolder) holder).bindData(item.getData());
        } else {
            ((GenericViewHolder) holder).bindData(item.getData());
        }
    }

    @Override
    public int getItemCount() {
        // Zero when no source is set.
        return dataSet == null ? 0 : dataSet.getCount();
    }

    // Getters & setters -------------------------------------------------------

    public final Context getContext() {
        return context;
    }

    /**
     * Header entries return their own ItemWrapper, while other entries follow sourceIndex into the
     * ItemList, so an entry with sourceIndex 7 returns the item of ItemList entry 7. The result is
     * null when the ItemList is null, when a non-ItemEntry has a negative sourceIndex, or when the
     * lookup finds nothing.
     */
    public final ItemWrapper getItemData(int position) {
        ItemList dataSet = (ItemList) this.dataSet.itemList;
        if (dataSet == null) {
            return null;
        } else {
            ListEntry item = getItem(position);

            if (item instanceof ItemList.ItemEntry) {
                ItemWrapper data = (ItemWrapper) item.getData();
                if (!data.isHeader) {
                    ItemList.ItemEntry temp = (ItemList.ItemEntry) dataSet.getItem(item.sourceIndex);
                    return temp != null ? temp.item : null;
                }
                return data;
            } else if (item.sourceIndex < 0) {
                return null;
            } else {
                ItemList.ItemEntry temp = (ItemList.ItemEntry) dataSet.getItem(item.sourceIndex);
                return temp != null ? temp.item : null;
            }
        }
    }

    /**
     * Turns selection mode on or off as the argument says. A call that does not change the mode
     * does nothing.
     */
    public final void setSelectionMode(boolean selectionMode) {
        if (selectionMode != this.selectionMode) {
            // Recreates the set if it was set to null; existing ids are not cleared, so a
            // selection survives leaving and re-entering the mode.
            if (selectedIds == null) {
                selectedIds = new HashSet<>();
            }

            this.selectionMode = selectionMode;
            notifyDataSetChanged();
        }
    }

    /**
     * Flips one slot's id in or out of selectedIds, and only in selection mode; it does not
     * notify, so the caller must refresh the row to show the change.
     */
    public final void toggleSelection(ListEntry item) {
        if (this.selectionMode && item instanceof SlotCollection.BaseSlot) {
            Identifiable2 info = ((SlotCollection.BaseSlot) item).getItem();
            if (this.selectedIds.contains(info.getId())) {
                this.selectedIds.remove(info.getId());
            } else {
                this.selectedIds.add(info.getId());
            }
        }
    }

    /**
     * Adds the id of every slot entry that has a non-null item and keeps ids already selected;
     * outside selection mode it does nothing.
     */
    public final void selectAll() {
        if (this.selectionMode) {
            // Select all from item set
            AdapterContext dataSet = this.dataSet;
            int count = dataSet.getCount();
            for (int i = 0; i < count; i++) {
                ListEntry item = (ListEntry) dataSet.getItem(i);
                if (item != null && item instanceof SlotCollection.BaseSlot) {
                    Identifiable2 info = ((SlotCollection.BaseSlot) item).getItem();
                    if (info != null) {
                        this.selectedIds.add(info.getId());
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The base adapter throws for a null or already registered observer; the exception is
     * swallowed, so a repeated register does nothing.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        try {
            super.registerAdapterDataObserver(observer);
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Unregistering a null or unregistered observer throws in the base adapter; the exception is
     * swallowed.
     */
    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        try {
            super.unregisterAdapterDataObserver(observer);
        } catch (Exception e) {
            // ignored
        }
    }
}
