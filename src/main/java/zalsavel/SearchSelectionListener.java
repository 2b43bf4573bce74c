/*
 * Sort-order listener that passes the chosen order value and the held search fragment to
 * DownloadEmptySearchFragment.onSortOptionChanged, without checking the value itself.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty.search.DownloadEmptySearchFragment;

public final class SearchSelectionListener implements DialogHelper.SortOrderListener {
    private final DownloadEmptySearchFragment fragment;

    public SearchSelectionListener(DownloadEmptySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSortOrderChanged(int i) {
        DownloadEmptySearchFragment.onSortOptionChanged(this.fragment, i);
    }
}
