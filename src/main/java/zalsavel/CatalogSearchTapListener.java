/*
 * Click listener that keeps a search view and context from construction and passes each click,
 * together with the clicked view, to CatalogSearchView.onClearClick.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.search.search_views.CatalogSearchView;

public final class CatalogSearchTapListener implements View.OnClickListener {
    private final Context appContext;
    private final CatalogSearchView searchView;

    public CatalogSearchTapListener(CatalogSearchView view, Context context) {
        this.searchView = view;
        this.appContext = context;
    }

    @Override
    public final void onClick(View view) {
        CatalogSearchView.onClearClick(this.searchView, this.appContext, view);
    }
}
