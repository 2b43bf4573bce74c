/*
 * Concrete filter screen for the all-manga list; it seeds the base class's adapter with the sort
 * and status saved in FilterPreferences.
 */
package com.zalsavel.mangarock.android.screens.filter;

import com.zalsavel.mangarock.android.screens.filter.adapter.NormalHolder;

import zalsavel.FilterAdapter;
import zalsavel.FilterPreferences;

public class AllMangaFilterFragment extends BaseFilterFragment {
    public static AllMangaFilterFragment newInstance() {
        return new AllMangaFilterFragment();
    }

    @Override
    protected final FilterAdapter createAdapter() {
        NormalHolder.FilterState state = new NormalHolder.FilterState();
        state.selectedSort = FilterPreferences.getDefaultSort();
        state.selectedStatus = FilterPreferences.getStatus();
        // The fragment itself goes in as the last argument; it is the NormalHolder.FilterListener
        // that BaseFilterFragment implements.
        return new FilterAdapter(getContext(), 1, state, this);
    }
}
