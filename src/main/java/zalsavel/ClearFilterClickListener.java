/*
 * Handles a tap on a filter row's clear icon. It clears either the status row or one category's
 * count in the shared filter state, then tells the adapter that row was removed and runs the
 * adapter's change callback.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

final class ClearFilterClickListener implements View.OnClickListener {
    private final FilterResultAdapter.FilterHolder holder;

    public ClearFilterClickListener(FilterResultAdapter.FilterHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        final FilterResultAdapter.FilterHolder filterHolder = holder;
        final int adapterPosition = filterHolder.getAdapterPosition();
        // Row 0 is the status row only while a status is set. Clearing it also resets the stored
        // sort order.
        if (filterHolder.adapter.statusFilter != null && adapterPosition == 0) {
            filterHolder.adapter.statusFilter = null;
            CategoryFilterManager.resetSortOrder();
        } else {
            // Skip past the status row: with a status set, adapter position 2 gives key index 1. A
            // negative position is clamped to 0, so the first category is used.
            int n = adapterPosition - ((filterHolder.adapter.statusFilter != null) ?
                    1 : 0);
            if (n < 0) {
                n = 0;
            }
            final SourceCategoryMap key = (SourceCategoryMap) filterHolder.adapter.filterState.getNonZeroCounts().keySet()
                    .toArray()[n];
            if (filterHolder.adapter.filterState.categoryCounts != null) {
                filterHolder.adapter.filterState.categoryCounts.put(key, 0);
            }
        }
        filterHolder.adapter.notifyItemRemoved(adapterPosition);
        if (filterHolder.adapter.changeCallback != null) {
            filterHolder.adapter.changeCallback.run();
        }
    }


}
