/*
 * Selection adapter for download items. Each content row gets a DownloadSelectionListener that
 * sends check changes to updateSelection, which edits selectedIds and runs the optional callback.
 * Binding marks a row as checked when its id is a key in that map.
 */
package zalsavel;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class DownloadSelectableAdapter extends DownloadSelectionAdapter {
    public DownloadSelectableAdapter(Runnable runnable) {
        super(runnable);
    }

    @Override
    public final RecyclerView.ViewHolder createDefaultViewHolder(ViewGroup viewGroup) {
        return new DownloadSelectableViewHolder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_download_main, viewGroup, false, DataBindingUtil.getDefaultComponent()), new DownloadSelectionListener(this));
    }

    @Override
    public final void bindContentViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DownloadItem downloadItem = (DownloadItem) this.items.items.get(i);
        ((DownloadSelectableViewHolder) viewHolder).bindItem(downloadItem, this.selectedIds.keySet().contains(Integer.valueOf(downloadItem.id)), this.extraState);
    }

    static void updateSelection(DownloadSelectableAdapter adapter, boolean selected, int id) {
        if (selected) {
            // The map uses the id as both key and value, so selecting an id twice leaves a single
            // entry.
            adapter.selectedIds.put(id, id);
        } else {
            adapter.selectedIds.remove(Integer.valueOf(id));
        }
        // When the callback is null, the map still changes but nothing is notified.
        if (adapter.onSelectionChanged != null) {
            adapter.onSelectionChanged.run();
        }
    }
}
