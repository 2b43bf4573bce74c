/*
 * Binds the action row by installing a click listener that opens the detail screen for the wrapped
 * item.
 */
package zalsavel;

import android.view.View;

public final class DeleteActionViewHolder extends GenericViewHolder {

    @Override
    public final void bindData(Object obj) {
        ItemWrapper wrapper = (ItemWrapper) obj;
        itemView.setOnClickListener(new DetailClickListener( wrapper));
    }

    public DeleteActionViewHolder(View view) {
        super(view);
    }
}
