/*
 * Bare RecyclerView holder that wraps an item view and adds no binding or state.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
