/*
 * Runnable that holds a search view and its context and, each time it runs, calls
 * CatalogSearchView.openFilterFromGenre with both, so it can be posted and run later.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.screens_v3.search.search_views.CatalogSearchView;

public final class CatalogSearchStarter implements Runnable {
    private final Context appContext;
    private final CatalogSearchView searchView;

    public CatalogSearchStarter(CatalogSearchView view, Context context) {
        this.searchView = view;
        this.appContext = context;
    }

    @Override
    public final void run() {
        CatalogSearchView.openFilterFromGenre(this.searchView, this.appContext);
    }
}
