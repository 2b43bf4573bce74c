/*
 * When a result row is removed, deletes the matching entry from the adapter's notFoundChapters
 * list, rebuilds the rows, and then refreshes the whole list.
 */
package zalsavel;

final class AdapterItemRemover implements TroubleShooterTypes.ItemRemoveListener {

    final private TroubleShooterResultAdapter adapter;

    public AdapterItemRemover(TroubleShooterResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    final public void onItemRemoved(int position) {
        TroubleShooterResultAdapter adapter = this.adapter;
        // The list index is the row position minus one, so removing row 1 deletes entry 0.
        adapter.notFoundChapters.remove(position - 1);
        // The rows are rebuilt before notifying, so the adapter redraws from the new rows.
        adapter.buildRows();
        adapter.notifyDataSetChanged();
    }

}
