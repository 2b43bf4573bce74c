/*
 * Base holder for custom view types; the adapter passes each entry's getData result to bindData
 * without checking it against T.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class GenericViewHolder<T> extends RecyclerView.ViewHolder {

    public GenericViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data);
}
