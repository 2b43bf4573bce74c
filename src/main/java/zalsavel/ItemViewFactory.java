/*
 * Picks a view type for each item and position, and creates a BaseHolder for that type.
 */
package zalsavel;

import android.view.ViewGroup;

public interface ItemViewFactory<T> {
    BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType);
    int getItemViewType(T item, int position);
}
