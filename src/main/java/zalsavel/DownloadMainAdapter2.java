/*
 * RecyclerView adapter for the main download list. Content rows are inflated from
 * item_download_main into a DownloadBaseViewHolder and bound to the DownloadItem at their position
 * together with extraState. Sort rows bind an ItemWrapper together with the action listener.
 */
package zalsavel;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;

public class DownloadMainAdapter2 extends DownloadListAdapter {
    protected DownloadActionListener listener;

    public DownloadMainAdapter2(DownloadActionListener downloadActionListener) {
        // The base adapter receives the item pool from NativeAdHandler.
        super(NativeAdHandler.getItemPool());
        this.listener = downloadActionListener;
    }

    @Override
    public RecyclerView.ViewHolder createDefaultViewHolder(ViewGroup viewGroup) {
        return new DownloadBaseViewHolder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_download_main, viewGroup, false, DataBindingUtil.getDefaultComponent()));
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((DownloadBaseViewHolder) viewHolder).bind((DownloadItem) this.items.items.get(i), this.extraState);
    }

    /**
     * The entry at position i must be an ItemWrapper, and the holder a DownloadItemViewHolder, or
     * the cast throws.
     */
    @Override
    public void bindSortViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((DownloadItemViewHolder) viewHolder).bind((ItemWrapper) this.items.items.get(i), this.listener);
    }
}
