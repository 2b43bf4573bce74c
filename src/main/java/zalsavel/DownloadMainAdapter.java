/*
 * Adapter for the main download list. It creates card rows from the item_download_main layout and
 * binds each row to its DownloadItem together with the parent's shared extraState.
 */
package zalsavel;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class DownloadMainAdapter extends DownloadMainAdapterV2 {

    @Override
    public final RecyclerView.ViewHolder createDefaultViewHolder(ViewGroup parent) {
        CardViewBinding cardLayout = (CardViewBinding) DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.item_download_main, parent, false, DataBindingUtil.getDefaultComponent());
        // The holder keeps the binding created above, which bind later fills.
        DownloadMainViewHolder viewHolder = new DownloadMainViewHolder(cardLayout);
        return viewHolder;
    }

    /**
     * Positions index straight into items.items; every entry there must be a DownloadItem or the
     * cast throws ClassCastException.
     */
    @Override
    public final void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DownloadMainViewHolder) holder).bind((DownloadItem) this.items.items.get(position), this.extraState);
    }

    public DownloadMainAdapter(DownloadActionListener actionListener) {
        super(actionListener);
    }
}
