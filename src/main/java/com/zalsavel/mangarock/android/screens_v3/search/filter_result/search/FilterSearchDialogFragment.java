/*
 * Builds a search dialog whose search content is a FilterSearchFragment set up with the latest-tab
 * flag and a filter sort. newInstance keeps both values in static fields rather than on the
 * instance. So createSearchFragment passes whatever the most recent newInstance call stored, and
 * every instance shares those values.
 */
package com.zalsavel.mangarock.android.screens_v3.search.filter_result.search;

import android.support.v4.app.Fragment;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseContextSearchDialogFragment;

public class FilterSearchDialogFragment extends BaseContextSearchDialogFragment {

    private static boolean isFromLatestTab;
    private static int currentFilterSort;

    public FilterSearchDialogFragment() {
    }

    public static FilterSearchDialogFragment newInstance(boolean isFromLatestTab1, int currentFilterSort1) {
        // Store some variable to get into fragment later
        isFromLatestTab = isFromLatestTab1;
        currentFilterSort = currentFilterSort1;
        FilterSearchDialogFragment fragment = new FilterSearchDialogFragment();

        return fragment;
    }

    @Override
    public final Fragment createSearchFragment() {
        return FilterSearchFragment.newInstance(isFromLatestTab, currentFilterSort);
    }

    @Override
    public final String getQueryHint() {
        return getString(R.string.manga_search_hint);
    }
}
