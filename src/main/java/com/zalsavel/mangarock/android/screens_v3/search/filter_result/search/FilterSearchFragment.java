/*
 * Runs a filtered manga list inside the search dialog and reloads it each time a query is
 * submitted. newInstance packs the latest-tab flag and filter sort into the fragment arguments.
 * onCreate hands the sort to the FilteredMangaListLoader presenter built in createPresenter.
 * onSearch records the query, which getTitle exposes, before asking the presenter to load.
 */
package com.zalsavel.mangarock.android.screens_v3.search.filter_result.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseContextSearchDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.search.filter_result.FilterFragment;

import zalsavel.AdAction;
import zalsavel.FilteredMangaListLoader;
import zalsavel.SponsoredAdContract;

public class FilterSearchFragment extends FilterFragment implements BaseContextSearchDialogFragment.SearchHost, SponsoredAdContract.TitleProvider {

    AdAction hostController;
    private String query;

    public FilterSearchFragment() {
    }

    public static FilterSearchFragment newInstance(boolean isFromLatestTab, int currentFilterSort) {
        FilterSearchFragment fragment = new FilterSearchFragment();

        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreate; an int missing from the bundle
        // reads as 0.
        args.putBoolean("from-latest-tab", isFromLatestTab);
        args.putInt("current_filter_sort", currentFilterSort);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);

        // getArguments is null unless the fragment was built through newInstance, so any other
        // construction path fails here. The presenter must already exist once super.onCreate
        // returns.
        presenter.onResult(getArguments().getInt("current_filter_sort"));
    }

    @Override
    public final void createPresenter() {
        presenter = new FilteredMangaListLoader(this);
    }

    @Override
    public final void onSearch(String query) {
        // Stored before load so getTitle already returns the new query when loading runs; before
        // the first search getTitle returns null.
        this.query = query;

        presenter.load(false);
    }

    @Override
    public final String getTitle() {
        return query;
    }

    @Override
    public final void setHostController(AdAction controller) {
        hostController = controller;
    }

    @Override
    public final View createEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.v3_empty_search_default, parent, false);
    }
}
