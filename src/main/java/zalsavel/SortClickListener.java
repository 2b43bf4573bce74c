/*
 * Handles a tap on a row of the main sort dialog built by DialogHelper.showSortByDialog. It posts
 * a SortSelectRunnable that, 600 ms later, reports the tapped code if it changed and then
 * dismisses the dialog.
 */
package zalsavel;

import android.app.Dialog;
import android.view.View;

final class SortClickListener implements View.OnClickListener {
    private final View anchorView;
    private final int selectedSort;
    private final DialogHelper.SortOrderListener sortListener;
    private final Dialog dialog;

    public SortClickListener(View anchorView, int selectedSort, DialogHelper.SortOrderListener sortListener, Dialog dialog) {
        this.anchorView = anchorView;
        this.selectedSort = selectedSort;
        this.sortListener = sortListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The tag is the row's sort code (1, 0, 2 or -1), unboxed from the Integer set by
        // showSortByDialog.
        int tag = (int) v.getTag();
        //delay dismiss
        anchorView.postDelayed(new SortSelectRunnable(tag, selectedSort, sortListener, dialog), 600);
    }
}
