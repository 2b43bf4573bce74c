/*
 * Base holder for selectable item rows; before each bindItem call the adapter sets listener and
 * item and passes the current selection mode and whether the row's id is selected.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class SelectableViewHolder<ItemClickListener> extends RecyclerView.ViewHolder {

    ItemClickListener listener;

    Object item;

    public SelectableViewHolder(View itemView) {
        super(itemView);
    }

    protected final ItemClickListener getListener() {
        return listener;
    }

    public abstract void bindItem(Object item, boolean selectionMode, boolean selected);
}
