/*
 * Sort-order listener that forwards the chosen option index unchanged to
 * DownloadEmptyFragment.onSortOptionChanged for the fragment captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty.DownloadEmptyFragment;

public final class DownloadEmptyPageListener implements DialogHelper.SortOrderListener {
    private final DownloadEmptyFragment fragment;

    public DownloadEmptyPageListener(DownloadEmptyFragment downloadEmptyFragment) {
        this.fragment = downloadEmptyFragment;
    }

    @Override
    public final void onSortOrderChanged(int i) {
        DownloadEmptyFragment.onSortOptionChanged(this.fragment, i);
    }
}
