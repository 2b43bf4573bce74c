/*
 * Supplies the row view and binding for a download list adapter. Rows are inflated from
 * item_download_main into a binding that DownloadBaseViewHolder wraps. When a position is bound,
 * the holder receives the item at that index of items.items together with the adapter's
 * extraState.
 */
package zalsavel;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class DownloadMainAdapter3 extends DownloadMainAdapter2 {
    public DownloadMainAdapter3(DownloadActionListener listener) {
        super(listener);
    }

    @Override
    public final RecyclerView.ViewHolder createDefaultViewHolder(ViewGroup parent) {
        // attachToParent is false because the RecyclerView adds the row itself; attaching it here
        // as well would fail.
        CardViewBinding binding = (CardViewBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_download_main, parent, false, DataBindingUtil.getDefaultComponent());
        return new DownloadBaseViewHolder(binding);
    }

    @Override
    public final void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DownloadBaseViewHolder) holder).bind((DownloadItem) this.items.items.get(position), this.extraState);
    }
}
