/*
 * Reuses the favorites grid as a search result list inside a search dialog. The dialog passes
 * queries to onSearch, which stores the text and refreshes the presenter, and getTitle exposes the
 * stored query. Sync, migration and the options menu are turned off. Item taps open manga details
 * and then run the controller set through setHostController.
 */
package com.zalsavel.mangarock.android.screens_v3.main.favorite.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseContextSearchDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;

import zalsavel.AbstractMasterAdapter;
import zalsavel.AdAction;
import zalsavel.GroupedBySourceFavoritePresenter;
import zalsavel.MangaGridAdapter;
import zalsavel.MangaItem2;
import zalsavel.SponsoredAdContract;
import zalsavel.ViewClickListener;

public class FavoriteSearchFragment extends FavoriteFragment implements BaseContextSearchDialogFragment.SearchHost, SponsoredAdContract.TitleProvider {

    /**
     * Last query passed to onSearch and returned by getTitle; null until the first search.
     */
    private String searchQuery;

    AdAction hostController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment contributes no options menu items inside the search dialog.
        setHasOptionsMenu(false);
    }

    @Override
    public final void initPresenter() {
        presenter = new GroupedBySourceFavoritePresenter(this, nativeAdHandler);
    }

    @Override
    public final AbstractMasterAdapter getDataAdapter() {
        MangaGridAdapter it = new MangaGridAdapter(getContext(), null, null);

        it.itemClickListener = new ViewClickListener() {
            @Override
            public final void onItemClicked(MangaItem2 item) {
                launchActivityForResult(1, MangaInfoActivity.class, "manga_id", item.getTotal(), "location-tracking", "favorites");
                // Requires setHostController to have run before the first tap; the details screen
                // is launched first, then the controller executes.
                hostController.execute();
            }

            @Override
            public final void onItemLongClicked(View view, MangaItem2 item) {
                // While favoriteManager is null, a long press does nothing.
                if (favoriteManager != null) {
                    favoriteManager.show(view, item.getTotal(), "favorites");
                }
            }
        };

        return it;
    }

    @Override
    public final boolean shouldSync() {
        return false;
    }

    @Override
    public final boolean shouldMigrate() {
        return false;
    }

    @Override
    public final void onSearch(String query) {
        // The query is stored before refreshing, so getTitle already returns the new text while
        // the refresh runs.
        searchQuery = query;
        presenter.refresh(false);
    }

    @Override
    public final String getTitle() {
        return searchQuery;
    }

    @Override
    public final void setHostController(final AdAction controller) {
        hostController = controller;
    }

    @Override
    public final View createEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.v3_empty_search_default, parent, false);
    }
}
