/*
 * Passes the sort order picked in the dialog to LatestUpdateFragment.applySort for the fragment it
 * was created with.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.latest_update.LatestUpdateFragment;

public final class LatestUpdateSortListener implements DialogHelper.SortOrderListener {
    private final LatestUpdateFragment fragment;

    public LatestUpdateSortListener(LatestUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onSortOrderChanged(int i) {
        LatestUpdateFragment.applySort(fragment, i);
    }

}
