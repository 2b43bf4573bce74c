package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A list row holder that shows one item of type T.
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);
}
