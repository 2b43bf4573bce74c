/*
 * Abstract RecyclerView adapter that shows a DownloadItemList whose entries map to view types 1 to
 * 7. ItemWrapper entries carry their own type, with -1 shown as 4; DefaultMarker entries become ad
 * rows (5); any other marker is a content row (3) that subclasses create and bind. submitItems
 * swaps the list and chooses between a full refresh and per-row change notices. onCreateViewHolder
 * and onBindViewHolder then inflate and bind by the type from getItemViewType. Ad rows take ads
 * from a shared SelectionHolder and give them back to it; the holder is dropped for premium builds
 * or users, so their ad rows stay unbound.
 */
package zalsavel;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public abstract class DownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected DownloadItemList items;
    /**
     * Source of ads for type 5 rows. The constructor sets it to null for a premium build or user,
     * which turns off both ad binding and returning ads to the pool.
     */
    private SelectionHolder itemPool;
    /**
     * Listener set through setExtraState for subclasses; nothing in this class reads it.
     */
    protected PopupDownloadMenu.DownloadMenuListener extraState = null;

    public DownloadListAdapter(SelectionHolder pool) {
        this.itemPool = pool;
        if (Workspace.getInstance().isPremiumVersion() || Workspace.getInstance().isPremiumUser()) {
            this.itemPool = null;
        }
    }

    public final void setExtraState(PopupDownloadMenu.DownloadMenuListener state) {
        this.extraState = state;
    }

    public final DownloadItemList getItems() {
        return items;
    }


    /**
     * Replaces the list and tells RecyclerView what changed. With no previous rows it does a full
     * refresh, and a change in row count also forces one. With equal counts it notifies only the
     * positions whose entries differ. Example: old and new lists both hold 3 rows and only row 1's
     * progress moved, so the only call is notifyItemChanged(1, newRow).
     */
    public final void submitItems(DownloadItemList items) {
        if (this.items == null || this.items.items.size() == 0) {
            this.items = items;
            notifyDataSetChanged();
        } else {
            // The old list is captured before the field is overwritten so the two can be compared;
            // it is non-null here because the first branch handled null.
            EntryPair pair = new EntryPair(this.items, items);
            this.items = items;

            int currentCount = 0;
            if (pair.first != null) {
                currentCount = pair.first.items.size();
            }

            // A null incoming list counts as zero rows, which differs from the non-empty old list
            // and so leads to a full refresh.
            int nextCount = 0;
            if (pair.second != null) {
                nextCount = pair.second.items.size();
            }

            if (nextCount != currentCount) {
                notifyDataSetChanged();
            } else {
                // only rebind download rows whose state changed
                for (int i = 0; i < nextCount; i++) {
                    Marker4 firstMarker = pair.first.items.get(i);
                    Marker4 secondMarker = pair.second.items.get(i);
                    // Stays false for any pair that is not two DownloadItems, so headers and other
                    // markers at the same position are always re-notified.
                    boolean rs = false;
                    if (firstMarker instanceof DownloadItem && secondMarker instanceof DownloadItem) {
                        DownloadItem first = (DownloadItem) firstMarker;
                        DownloadItem second = (DownloadItem) secondMarker;
                        if (first.chapterId == second.chapterId
                                && first.status == second.status
                                && first.progress == second.progress
                                && first.type == second.type
                                && first.size == second.size
                                && first.index == second.index) {
                            rs = true;
                        }
                    }
                    if (!rs) {
                        // Passes the new entry as the change payload.
                        notifyItemChanged(i, (Marker4) pair.second.items.get(i));
                    }
                }
            }
        }
    }

    /**
     * True for sort, card, empty-explanation and slot rows (types 1, 2, 6, 7); section labels, ads
     * and content rows give false.
     */
    public final boolean isSelectableType(int position) {
        int itemViewType = getItemViewType(position);
        return itemViewType == 1 || itemViewType == 2 ||
                itemViewType == 6 || itemViewType == 7;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each known type gets its own layout; type 3 and any unlisted type fall through to the
        // subclass's createDefaultViewHolder.
        if (viewType == 4) {
            LabelTextBinding binding = (LabelTextBinding) DataBindingUtil.inflate(inflater, R.layout.item_download_section, parent, false, DataBindingUtil.getDefaultComponent());
            holder = new DownloadFooterViewHolder(binding);
        } else if (viewType == 1) {
            SortHeaderBinding binding = (SortHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.item_download_sort, parent, false, DataBindingUtil.getDefaultComponent());
            holder = new DownloadItemViewHolder(binding);
        } else if (viewType == 2) {
            DownloadCardInfoBinding binding = (DownloadCardInfoBinding) DataBindingUtil.inflate(inflater, R.layout.item_download_card, parent, false, DataBindingUtil.getDefaultComponent());
            holder = new DownloadSectionViewHolder(binding);
        } else if (viewType == 6) {
            View view = inflater.inflate(R.layout.v3_item_download_empty_explain, parent, false);
            holder = new PlaceholderViewHolder2(view);
        } else if (viewType == 7) {
            TextViewBinding binding = (TextViewBinding) DataBindingUtil.inflate(inflater, R.layout.item_download_slot, parent, false, DataBindingUtil.getDefaultComponent());
            holder = new DownloadLoadingViewHolder(binding);
        } else if (viewType == 5) {
            // The factory gets ad view type 6, the same value that setViewType(6) applies at bind
            // time.
            holder = (RecyclerView.ViewHolder) NativeAdViewHolderFactory.createViewHolder(inflater, parent, 6);
        } else {
            holder = createDefaultViewHolder(parent);
        }

        return holder;
    }

    protected abstract RecyclerView.ViewHolder createDefaultViewHolder(ViewGroup parent);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 3) {
            bindContentViewHolder(holder, position);
        } else if (type == 4) {
            DownloadFooterViewHolder downloadFooterViewHolder = (DownloadFooterViewHolder) holder;
            ItemWrapper item = (ItemWrapper) items.items.get(position);
            // Reuses the object already bound to the holder, so a rebind only swaps its observable
            // field; a new object is made on the first bind.
            ChapterListHolder d = downloadFooterViewHolder.binding.getLabel();
            if (d == null) {
                d = new ChapterListHolder();
            }
            ObservableField chapters = d.chapters;
            chapters.set(item);
            downloadFooterViewHolder.binding.setLabel(d);
            // executePendingBindings applies the change at once rather than on the next frame, so
            // a reused row does not briefly show the old data.
            downloadFooterViewHolder.binding.executePendingBindings();
        } else if (type == 1) {
            bindSortViewHolder(holder, position);
        } else if (type == 2) {
            DownloadSectionViewHolder downloadSectionViewHolder = (DownloadSectionViewHolder) holder;
            ItemWrapper item = (ItemWrapper) items.items.get(position);

            ItemListHolder d = downloadSectionViewHolder.binding.getItem();

            if (d == null) {
                d = new ItemListHolder();
            }

            ObservableField cardItems = d.items;
            cardItems.set(item);
            downloadSectionViewHolder.binding.setItem(d);
            downloadSectionViewHolder.binding.executePendingBindings();
        } else if (type == 7) {
            DownloadLoadingViewHolder downloadLoadingViewHolder = (DownloadLoadingViewHolder) holder;
            ItemWrapper item = (ItemWrapper) items.items.get(position);
            SearchQueryHolder d = downloadLoadingViewHolder.binding.getDetail();
            if (d == null) {
                d = new SearchQueryHolder();
            }
            // Slot rows keep an IntRange in item.data; the string gets range.end as its first
            // argument and range.start as its second.
            IntRange range = (IntRange) item.data;
            String t = downloadLoadingViewHolder.itemView.getContext().getString(R.string.download_with_slot_section, range.end, range.start);
            ObservableField query = d.query;
            query.set(t);

            downloadLoadingViewHolder.binding.setDetail(d);
            downloadLoadingViewHolder.binding.executePendingBindings();
        } else if (type == 6) {

        } else if (type == 5) {
            // With no pool (premium) the ad holder is left unbound.
            if (itemPool != null) {
                NativeAdRecyclerHolder nativeAdItemViewHolder = (NativeAdRecyclerHolder) holder;
                nativeAdItemViewHolder.setViewType(6);
                nativeAdItemViewHolder.bindAd(itemPool.getSelected());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until the first submitItems, so RecyclerView never asks
        // getItemViewType about a null list.
        return items != null ? items.items.size() : 0;
    }

    protected abstract void bindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    protected void bindSortViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        // Assumes items is set; RecyclerView only asks about positions below getItemCount.
        Marker4 marker = items.items.get(position);

        if (marker instanceof ItemWrapper) {
            Integer type = ((ItemWrapper) marker).type;
            // An ItemWrapper type of -1 is shown as a section label (4).
            if (type == -1) {
                type = 4;
            }
            return type;
        } else {
            return marker instanceof DefaultMarker ? 5 : 3;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Takes the ad out of an ad row being recycled and hands it back through setSelected,
        // where the next ad bind picks it up with getSelected. Without a pool the released ad is
        // not kept.
        if (holder.getItemViewType() == 5) {
            NativeAdRecyclerHolder nativeAdItemViewHolder = (NativeAdRecyclerHolder) holder;
            AdSlot recycledAd = nativeAdItemViewHolder.releaseNativeAd();
            if (itemPool != null) {
                itemPool.setSelected(recycledAd);
            }
        }
        super.onViewRecycled(holder);
    }
}
