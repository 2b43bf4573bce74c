/*
 * Click listener that keeps a search view and context from construction and hands each click,
 * together with the clicked view, to CatalogSearchView.onCustomFilterClick.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.search.search_views.CatalogSearchView;

public final class CatalogSearchClickListener implements View.OnClickListener {
    private final Context appContext;
    private final CatalogSearchView searchView;

    public CatalogSearchClickListener(CatalogSearchView view, Context context) {
        this.searchView = view;
        this.appContext = context;
    }

    @Override
    public final void onClick(View view) {
        CatalogSearchView.onCustomFilterClick(this.searchView, this.appContext, view);
    }
}
