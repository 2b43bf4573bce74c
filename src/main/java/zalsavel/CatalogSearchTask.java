/*
 * Runnable that holds a search view and its context and, each time it runs, calls
 * CatalogSearchView.openFilterFromDialog with both instead of openFilterFromGenre.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.screens_v3.search.search_views.CatalogSearchView;

public final class CatalogSearchTask implements Runnable {
    private final Context appContext;
    private final CatalogSearchView searchView;

    public CatalogSearchTask(CatalogSearchView view, Context context) {
        this.searchView = view;
        this.appContext = context;
    }

    @Override
    public final void run() {
        CatalogSearchView.openFilterFromDialog(this.searchView, this.appContext);
    }
}
