/*
 * Search dialog for the empty-manga list, which fills its body with a DownloadEmptySearchFragment
 * and its query box with the download search hint.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty.search;

import android.support.v4.app.Fragment;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseContextSearchDialogFragment;

/**
 * fragment to search in {@link DownloadEmptyFragment}
 */
public class DownloadEmptySearchDialogFragment extends BaseContextSearchDialogFragment
{
    @Override
    public final Fragment createSearchFragment()
    {
        // Each call makes a new fragment instance.
        return new DownloadEmptySearchFragment();
    }

    @Override
    public final String getQueryHint()
    {
        return getString(R.string.download_search_hint);
    }
}
