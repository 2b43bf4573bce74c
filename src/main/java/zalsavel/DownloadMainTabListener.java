/*
 * Sort order listener that passes each new sort value, together with the fragment captured at
 * construction, to DownloadMainFragment.onSortOrderChanged.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.DownloadMainFragment;

public final class DownloadMainTabListener implements DialogHelper.SortOrderListener {
    private final DownloadMainFragment fragment;
    public DownloadMainTabListener(DownloadMainFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onSortOrderChanged(int newValue) {
        DownloadMainFragment.onSortOrderChanged(this.fragment, newValue);
    }
}
