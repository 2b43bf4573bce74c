/*
 * Sends a view holder's check change to DownloadSelectableAdapter.updateSelection for the captured
 * adapter, passing the selected flag and the id unchanged.
 */
package zalsavel;

final class DownloadSelectionListener implements DownloadSelectableViewHolder2.SelectionListener {
    private final DownloadSelectableAdapter adapter;

    public DownloadSelectionListener(DownloadSelectableAdapter downloadSelectableAdapter) {
        this.adapter = downloadSelectableAdapter;
    }

    @Override
    public final void onSelectionChanged(boolean selected, int id) {
        DownloadSelectableAdapter.updateSelection(this.adapter, selected, id);
    }
}
