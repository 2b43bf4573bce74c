/*
 * Adapter for multi-select download lists. Each content row gets a DownloadSelectableViewHolder2
 * whose toggles reach selectedIds through SelectionChangeForwarder, and a row is bound as checked
 * when its id is in that map. selectAll and clearSelection rewrite the map and rebind every row
 * through notifyDataSetChanged.
 */
package zalsavel;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadSelectionAdapter extends DownloadListAdapter {
    /**
     * Used as a set: each selected id maps to itself, so selecting an id twice leaves the size
     * unchanged.
     */
    public Map<Integer, Integer> selectedIds = new HashMap<>();
    public Runnable onSelectionChanged;
    public DownloadSelectionAdapter(Runnable onSelectionChanged) {
        super(null);
        this.onSelectionChanged = onSelectionChanged;
    }
    //region DownloadListAdapter
    @Override
    public RecyclerView.ViewHolder createDefaultViewHolder(ViewGroup inflater) {
        CardViewBinding mainBinding = (CardViewBinding) DataBindingUtil.inflate(LayoutInflater.from(inflater.getContext()), R.layout.item_download_main, inflater, false, DataBindingUtil.getDefaultComponent());
        return new DownloadSelectableViewHolder2(mainBinding, new SelectionChangeForwarder(this));
    }
    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DownloadItem item = (DownloadItem) this.items.items.get(position);
        ((DownloadSelectableViewHolder2)viewHolder).bindItem(item, selectedIds.keySet().contains(item.id), extraState);
    }
    //endregion
    //region public methods
    public final int getSelectedCount() {
        return this.selectedIds.size();
    }
    /**
     * Only DownloadItem entries are added and other row types are skipped, so the selected count
     * can be lower than getItemCount.
     */
    public final void selectAll() {
        this.selectedIds.clear();
        final int count = getItemCount();
        for (int i = 0; i < count; i++) {
            Marker4 item = (Marker4)this.items.items.get(i);
            if (item instanceof DownloadItem) {
                int id = ((DownloadItem)item).id;
                selectedIds.put(id, id);
            }
        }
        notifyDataSetChanged();
    }
    public final void clearSelection() {
        this.selectedIds.clear();
        notifyDataSetChanged();
    }
    public final List<Integer> getSelectedIds() {
        // Returns a new list, so later selection changes do not alter it; the order follows
        // HashMap iteration.
        return new ArrayList<>(this.selectedIds.keySet());
    }
    //endregion
}
