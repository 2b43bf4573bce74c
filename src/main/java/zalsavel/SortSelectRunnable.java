/*
 * Deferred step of a main sort dialog tap. It compares the tapped code with the one the dialog
 * opened with, calls the listener only on a change and then dismisses. Example: currentSort -1 and
 * tagValue 1 give onSortOrderChanged(1) followed by dismiss.
 */
package zalsavel;

import android.app.Dialog;

final class SortSelectRunnable implements Runnable {
    private final int tagValue;
    private final int currentSort;
    private final DialogHelper.SortOrderListener sortListener;
    private final Dialog dialog;

    public SortSelectRunnable(int tagValue, int currentSort, DialogHelper.SortOrderListener sortListener, Dialog dialog) {
        this.tagValue = tagValue;
        this.currentSort = currentSort;
        this.sortListener = sortListener;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (tagValue != currentSort) {
            sortListener.onSortOrderChanged(tagValue);
        }

        // Runs even when nothing changed, so tapping the row that is already checked still closes
        // the dialog.
        dialog.dismiss();
    }
}
