/*
 * Feeds a RecyclerView with SelectionEntry items, each shown in a holder inflated from the
 * troubleshoot preparing layout and filled by its bind call.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.adapter.TroubleShooterPrepareHolder;

import java.util.List;

public final class PrepareItemsAdapter extends RecyclerView.Adapter {
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TroubleShooterPrepareHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.v3_item_trouble_shoot_preparing, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseHolder) holder).bind(this.items.get(position));
    }

    @Override
    public final int getItemCount() {
        List<SelectionEntry> itemList = this.items;
        // A null list yields zero rows, so the view stays empty instead of failing on size.
        return itemList != null ? itemList.size() : 0;
    }

    public PrepareItemsAdapter(List<SelectionEntry> items) {
        this.items = items;
    }

    private List<SelectionEntry> items;

}
