/*
 * Lets callers check, fetch, deselect and refresh a component's ListView.
 */
package zalsavel;

import android.widget.ListView;

public interface ListViewHolder {
    public boolean isListViewReady();
    public ListView getListView();
    public void clearSelection();
    public void refresh();
}
