/*
 * A RecyclerView item click handler that passes the recycler view, the clicked position and the
 * row view to SelectSearchingSourcesFragment.onSourceItemClick, together with the fragment
 * captured at construction.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.screens.select_source.SelectSearchingSourcesFragment;

public final class SearchingSourceClickListener implements RecyclerItemListener.ItemClickListener {
    private final SelectSearchingSourcesFragment fragment;

    public SearchingSourceClickListener(SelectSearchingSourcesFragment selectSearchingSourcesFragment) {
        this.fragment = selectSearchingSourcesFragment;
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int i, View view) {
        SelectSearchingSourcesFragment.onSourceItemClick(this.fragment, recyclerView, i, view);
    }
}
