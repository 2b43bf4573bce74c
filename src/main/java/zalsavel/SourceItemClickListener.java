package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.screens.settings.source_to_search.SelectSearchingSourcesFragment;

/**
 * Toggles the clicked row (a source or a language header) of the old searching-sources list.
 */
public final class SourceItemClickListener implements RecyclerItemListener.ItemClickListener {
    private final SelectSearchingSourcesFragment fragment;

    public SourceItemClickListener(SelectSearchingSourcesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int position, View view) {
        fragment.toggleSource(position);
    }
}
