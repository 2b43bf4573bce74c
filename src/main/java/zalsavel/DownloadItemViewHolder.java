/*
 * Binds one header row through its data binding, keeping a single SearchState per binding.
 */
package zalsavel;

import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;

public final class DownloadItemViewHolder extends RecyclerView.ViewHolder {
    private SortHeaderBinding binding;

    public DownloadItemViewHolder(SortHeaderBinding binding) {
        super(binding.mHeader);

        this.binding = binding;
    }

    public final void bind(ItemWrapper title, DownloadActionListener adapter) {
        // A new SearchState is made only when the binding has none, so later binds reuse the same
        // state.
        SearchState info = this.binding.getSortInfo();
        if (info == null) {
            info = new SearchState();
        }

        ObservableField items = info.items;
        items.set(title);

        info.adapter = adapter;
        this.binding.setSortInfo(info);
        // Applies the changes now rather than on the next frame, so a recycled row shows no stale
        // item.
        this.binding.executePendingBindings();
    }
}
