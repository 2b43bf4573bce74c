/*
 * Grid adapter whose footer is the other-sources view. Three caller-set Runnables are wired into
 * that footer when its holder is created.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.search.footer.SearchFooterViewHolder;

public final class SearchFooterItem extends MangaGridAdapter {
    public Runnable onDismissClick;
    public Runnable onMoreSourcesClick;
    public Runnable onRetryClick;

    public SearchFooterItem(Context context, AdapterContext searchResultPage, SelectionHolder selectionHolder) {
        // Only the context reaches the parent; searchResultPage and selectionHolder are not used.
        super(context, null, null);
    }

    @Override
    public final FooterViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent) {
        SearchFooterViewHolder searchFooterViewHolder = new SearchFooterViewHolder(inflater.inflate(R.layout.v3_footer_search_other_sources, parent, false));
        // Wiring is by these assignments, not by name: onMoreSourcesClick drives cross search,
        // onDismissClick drives source selection and onRetryClick drives the promo action. All
        // three must be set before the footer is created.
        searchFooterViewHolder.onCrossSearchClickListener = onMoreSourcesClick;
        searchFooterViewHolder.onSelectSourceClickListener = onDismissClick;
        searchFooterViewHolder.onPromoActionClickListener = onRetryClick;
        return searchFooterViewHolder;
    }
}
