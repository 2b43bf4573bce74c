/*
 * Search dialog for the recent list. It supplies the recent-specific query hint and creates a new
 * RecentSearchFragment as the search content.
 */
package com.zalsavel.mangarock.android.screens_v3.main.recent.search;

import android.support.v4.app.Fragment;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseContextSearchDialogFragment;

public class RecentSearchDialogFragment extends BaseContextSearchDialogFragment
{
    @Override
    public final String getQueryHint()
    {
        return getString(R.string.recent_search_hint);
    }

    @Override
    public final Fragment createSearchFragment()
    {
        return new RecentSearchFragment();
    }
}
