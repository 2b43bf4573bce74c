/*
 * A click handler for a header's select-all button that flips the header's checked state and
 * applies the same state to every source checkbox in that group.
 */
package zalsavel;

import android.view.View;

final class HeaderToggleListener implements View.OnClickListener {
    private final SourceListAdapter adapter;
    private final SourceHeaderItem header;

    @Override
    public final void onClick(View view) {
        boolean checked;
        SourceListAdapter sourceListAdapter = this.adapter;
        String key = this.header.key;
        // A key with no stored entry counts as unchecked, so the first click checks the header.
        if (sourceListAdapter.headerChecked.get(key) == null) {
            checked = true;
        } else {
            checked = true ^ ((Boolean) sourceListAdapter.headerChecked.get(key)).booleanValue();
        }
        // The map is written before the visible holder is touched, so a later rebind reads the new
        // value.
        sourceListAdapter.headerChecked.put(key, Boolean.valueOf(checked));
        sourceListAdapter.setHeaderChecked(key, checked);
        // The children come from the list item at the position recorded for this key, not from the
        // header object held here.
        int headerPosition = ((Integer) sourceListAdapter.headerPositions.get(key)).intValue();
        for (SourceCheckboxItem sourceCheckboxItem : ((SourceHeaderItem) sourceListAdapter.items.get(headerPosition)).children) {
            sourceListAdapter.checkedItems.put(sourceCheckboxItem.id, checked);
            // A row that is not currently bound only gets its checkedItems entry;
            // bindItemViewHolder applies that value when the row is shown.
            sourceListAdapter.setCheckboxChecked(sourceCheckboxItem.id, checked);
        }
    }

    public HeaderToggleListener(SourceListAdapter sourceListAdapter, SourceHeaderItem sourceHeaderItem) {
        this.adapter = sourceListAdapter;
        this.header = sourceHeaderItem;
    }
}
