package zalsavel;

import android.view.View;

final class HeaderToggleListener implements View.OnClickListener {
    private final SourceListAdapter adapter;
    private final SourceHeaderItem header;

    /**
     * Flips the header state, treating a missing entry as unchecked. It then applies the new state
     * to every child, overriding their own states.
     */
    @Override
    public final void onClick(View view) {
        boolean z;
        SourceListAdapter sourceListAdapter = this.adapter;
        String str = this.header.key;
        if (sourceListAdapter.headerChecked.get(str) == null) {
            z = true;
        } else {
            z = true ^ ((Boolean) sourceListAdapter.headerChecked.get(str)).booleanValue();
        }
        sourceListAdapter.headerChecked.put(str, Boolean.valueOf(z));
        sourceListAdapter.setHeaderChecked(str, z);
        int intValue = ((Integer) sourceListAdapter.headerPositions.get(str)).intValue();
        for (SourceCheckboxItem sourceCheckboxItem : ((SourceHeaderItem) sourceListAdapter.items.get(intValue)).children) {
            // Writes checkedItems before the view, so rows bound later still show the new state.
            sourceListAdapter.checkedItems.put(sourceCheckboxItem.id, z);
            sourceListAdapter.setCheckboxChecked(sourceCheckboxItem.id, z);
        }
    }

    public HeaderToggleListener(SourceListAdapter sourceListAdapter, SourceHeaderItem sourceHeaderItem) {
        this.adapter = sourceListAdapter;
        this.header = sourceHeaderItem;
    }
}
