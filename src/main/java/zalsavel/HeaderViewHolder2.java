/*
 * Base holder for header rows; the adapter binds it for view type -1 and casts the entry's data to
 * ItemWrapper.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class HeaderViewHolder2 extends RecyclerView.ViewHolder {

    public HeaderViewHolder2(View itemView) {
        super(itemView);
    }

    public abstract void bindHeader(ItemWrapper data);
}
