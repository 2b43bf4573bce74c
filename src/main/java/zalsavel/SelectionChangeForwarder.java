/*
 * Receives selection toggles from DownloadSelectableViewHolder2 and adds or removes the id in the
 * adapter's selectedIds. It then runs the adapter's onSelectionChanged callback if one is set, so
 * the callback always sees the updated map.
 */
package zalsavel;

final class SelectionChangeForwarder implements DownloadSelectableViewHolder2.SelectionListener {
    private final DownloadSelectionAdapter adapter;
    public SelectionChangeForwarder(DownloadSelectionAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public final void onSelectionChanged(boolean selected, int id) {
        if (selected) {
            adapter.selectedIds.put(id, id);
        } else {
            adapter.selectedIds.remove(id);
        }

        if (adapter.onSelectionChanged != null) {
            adapter.onSelectionChanged.run();
        }
    }
}
