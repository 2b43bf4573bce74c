package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list adapter whose rows come from a factory: the factory names each item's view type and makes
 * the holder for it; the holder shows the item.
 */
public class MultiTypeListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ItemViewFactory<T> factory;
    public final List<T> items;

    public MultiTypeListAdapter(ItemViewFactory<T> factory, List<T> items) {
        this.factory = factory;
        this.items = items;
    }

    /** Null for a position outside the list. */
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return factory.getItemViewType(getItem(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return factory.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseHolder<T>) holder, position);
    }

    public void bindItemViewHolder(BaseHolder<T> holder, int position) {
        holder.bind(getItem(position));
    }
}
