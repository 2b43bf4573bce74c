package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * MRCollectionView's adapter: the data source's items, each built and filled by the renderer
 * (the name CollectionAdapter belongs to the collection strip).
 */
public final class MRCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final DataSource dataSource;
    private final Renderer renderer;

    public MRCollectionAdapter(DataSource dataSource, Renderer renderer) {
        this.dataSource = dataSource;
        this.renderer = renderer;
    }

    @Override
    public int getItemCount() {
        return dataSource == null ? 0 : dataSource.getCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return renderer.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        renderer.bind(holder, dataSource.getItem(position));
    }
}
