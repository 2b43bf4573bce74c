/*
 * Passes the index chosen in a sort-order dialog to the fragment's static applyStatusFilter,
 * together with the fragment fixed at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.search.filter_result.FilterFragment;

public final class FilterFragmentIndexListener implements DialogHelper.SortOrderListener {
    private final FilterFragment fragment;

    public FilterFragmentIndexListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSortOrderChanged(int index) {
        FilterFragment.applyStatusFilter(fragment, index);
    }
}
