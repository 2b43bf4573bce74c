/*
 * Base holder for footer rows; the adapter calls bindData with the entry's data for view type -4.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FooterViewHolder extends RecyclerView.ViewHolder {

    public FooterViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(Object data);
}
