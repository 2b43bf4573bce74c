package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Builds and fills the rows of an MRCollectionView.
 */
public interface Renderer {
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    void bind(RecyclerView.ViewHolder holder, Object item);
}
