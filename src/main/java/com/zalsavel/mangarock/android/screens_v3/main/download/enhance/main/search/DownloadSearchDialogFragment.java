/*
 * Search dialog for downloads: it uses a new DownloadSearchFragment as its search content and
 * takes its query hint from the download_search_hint string.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.search;

import android.support.v4.app.Fragment;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseContextSearchDialogFragment;

public class DownloadSearchDialogFragment extends BaseContextSearchDialogFragment {
    @Override
    public final Fragment createSearchFragment() {
        return new DownloadSearchFragment();
    }

    @Override
    public final String getQueryHint() {
        return getString(R.string.download_search_hint);
    }
}
