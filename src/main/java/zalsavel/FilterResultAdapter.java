/*
 * RecyclerView adapter listing the active filters: an optional status row first, then one row per
 * category with a non-zero count in the shared CategoryFilterManager. Each row's clear icon goes
 * to ClearFilterClickListener, which edits this adapter's state and then runs changeCallback.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;
import com.zalsavel.mangarock.android.common_ui.component.FilterToggleWithClearIcon;

public final class FilterResultAdapter extends RecyclerView.Adapter {
    /**
     * Run after a row is cleared. It may be null.
     */
    public Runnable changeCallback;
    /**
     * Label of the status row, or null when no status row is shown. While it is set, every
     * category row sits one position lower.
     */
    public String statusFilter;
    CategoryFilterManager filterState;
    private Context context;

    public FilterResultAdapter(Context context) {
        this.context = context;
        this.filterState = CategoryFilterManager.getInstance();
        this.statusFilter = this.getDefaultStatus();
    }

    public final String getDefaultStatus() {
        // Sort order 2 gives the ongoing label and 1 gives the completed label. Any other value
        // gives null, which hides the status row.
        if (CategoryFilterManager.getSortOrder() == 2) {
            return this.context.getString(R.string.manga_info_status_On_Going);
        } else if (CategoryFilterManager.getSortOrder() == 1) {
            return this.context.getString(R.string.radio_status_completed);
        }
        return null;
    }

    public final int getItemCount() {
        // Example: a status plus three non-zero categories gives 4 rows. A null count map leaves
        // only the status row, or no rows at all.
        return ((filterState.getNonZeroCounts() != null) ?
                filterState.getNonZeroCounts().size() : 0) +
                ((statusFilter != null) ? 1 : 0);
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterHolder filterHolder = (FilterHolder) holder;
        if (statusFilter != null && position == 0) {
            String text = context.getString(R.string.manga_filter_section_Status) + ": " + statusFilter;
            // The status row is always shown with toggle state 1.
            filterHolder.toggle.setToggle(text, 1);
        } else {
            // With a status row, position 2 reads key index 1. This mapping relies on
            // getNonZeroCounts returning its keys in the same order on every call.
            int lookupPosition = position -
                    ((statusFilter == null) ? 0 : 1);
            SourceCategoryMap category = (SourceCategoryMap)
                    filterState.getNonZeroCounts().keySet()
                            .toArray()[lookupPosition];
            String text = category.getCategoryName();
            // The category's count becomes the toggle state.
            int toggleState = (Integer) filterState.getNonZeroCounts().get(category);
            filterHolder.toggle.setToggle(text, toggleState);
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(this.context)
                .inflate(R.layout.v3_item_filter_result_holder, parent, false));
    }

    /**
     * Holds a row's toggle and wires its clear icon once, at creation, to a listener that reads
     * the holder's live adapter position on each tap.
     */
    public final class FilterHolder extends RecyclerView.ViewHolder {
        // outer adapter, reached by the clear-icon listener
        final FilterResultAdapter adapter = FilterResultAdapter.this;
        FilterToggleWithClearIcon toggle;

        public FilterHolder(View itemView) {
            super(itemView);
            toggle = (FilterToggleWithClearIcon) itemView.findViewById(R.id.filter_result_item_holder);
            toggle.setOnClearIconClickListener(new ClearFilterClickListener(this));
        }
    }


}
