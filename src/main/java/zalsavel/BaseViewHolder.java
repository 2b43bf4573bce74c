package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Abstract base for RecyclerView view holders; it adds no state or behavior.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * Shows one item of the list; holders of the old lists override it.
     */
    public void bindData(Object item) {
    }
}
