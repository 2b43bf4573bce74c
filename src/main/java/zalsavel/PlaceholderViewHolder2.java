/*
 * RecyclerView holder that only wraps the given view and keeps no binding or state.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class PlaceholderViewHolder2 extends RecyclerView.ViewHolder {
    public PlaceholderViewHolder2(View view) {
        super(view);
    }
}
