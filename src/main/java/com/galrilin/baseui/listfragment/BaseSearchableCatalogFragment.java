/*
 * Deprecated searchable catalog base. When the options menu is destroyed, it disables
 * pull-to-refresh, hides and disables the recent-search view and clears the last query. On every
 * configuration change, it widens the search action view to the display width.
 */
package com.galrilin.baseui.listfragment;

import android.content.res.Configuration;
import android.support.v7.widget.SearchView;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.zalsavel.mangarock.android.views.RecentSearchView;

import java.util.List;

import zalsavel.DeprecatedMarker;

@Deprecated
public abstract class BaseSearchableCatalogFragment
        extends BaseCatalogFragment
        implements DeprecatedMarker {


    private MenuItem searchMenuItem;
    private String lastQuery;
    private List<Boolean> menuItemVisibility;
    private RecentSearchView recentSearchView;


    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        // A detached fragment skips all view changes.
        if (isDetached()) {
            return;
        }
        swipeRefreshLayout.setEnabled(false);

        // SEARCH
        // ----------------------------------------------------------------------------------- //

        if (this.recentSearchView != null) {
            // Hidden and also disabled, so the recent-search view takes no input while gone.
            recentSearchView.setVisibility(View.GONE);
            recentSearchView.setEnabled(false);
        }

        // ----------------------------------------------------------------------------------- //

        final Menu menu = null;
        if (this.menuItemVisibility != null && menu != null
                && menu.size() == menuItemVisibility.size()) {
            for (int i = 0; i < menu.size(); i++) {
                final MenuItem mi = menu.getItem(i);
                final boolean v = menuItemVisibility.get(i);
                mi.setVisible(v);
            }
        }

        lastQuery = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // let the search view use the full screen width
        if (this.searchMenuItem != null) {
            final SearchView searchView = (SearchView)
                    this.searchMenuItem.getActionView();
            // widthPixels reflects the new configuration, so after a rotation the search field may
            // span the full new width.
            final DisplayMetrics dm = getResources().getDisplayMetrics();
            searchView.setMaxWidth(dm.widthPixels);
        }
    }


}
