/*
 * A RecyclerView holder that carries one data item and an event listener. The listener field is
 * package-visible, so adapters in this package, such as WallpaperAdapter, assign it directly.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BindableViewHolder<T> extends RecyclerView.ViewHolder {
    private T data;

    ItemEventListener listener;

    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(T data) {
        this.data = data;
    }

    public final T getData() {
        return data;
    }

    public final ItemEventListener getListener() {
        return listener;
    }
    public interface ItemEventListener {
        void onItemEvent(Object data);
    }
}
