/*
 * Variant of DownloadMainAdapter2 that builds content rows as DownloadMainViewHolder, which shows
 * no badge and no status icon, and makes sort-row binding final with the same listener binding.
 */
package zalsavel;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public class DownloadMainAdapterV2 extends DownloadMainAdapter2 {
    public DownloadMainAdapterV2(DownloadActionListener downloadActionListener) {
        super(downloadActionListener);
    }

    @Override
    public RecyclerView.ViewHolder createDefaultViewHolder(ViewGroup viewGroup) {
        // Same layout as the parent; only the holder class differs, and bindContentViewHolder
        // casts to it, so the two overrides must change together.
        return new DownloadMainViewHolder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_download_main, viewGroup, false, DataBindingUtil.getDefaultComponent()));
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((DownloadMainViewHolder) viewHolder).bind((DownloadItem) this.items.items.get(i), this.extraState);
    }

    @Override
    public final void bindSortViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((DownloadItemViewHolder) viewHolder).bind((ItemWrapper) this.items.items.get(i), this.listener);
    }
}
