/*
 * Handles a tap on a row of the favorite sort dialog built by
 * DialogHelper.showFavoriteSortByDialog. It reads the row's integer tag (0, 2 or 3) and posts a
 * DialogStateRunnable 600 ms later on the anchor view's queue, carrying the tag, the starting
 * sort, the listener and the dialog.
 */
package zalsavel;

import android.app.Dialog;
import android.view.View;

final class FavoriteSortClickListener implements View.OnClickListener {
    private final View anchorView;
    private final int selectedSort;
    private final DialogHelper.SortOrderListener sortListener;
    private final Dialog dialog;

    public FavoriteSortClickListener(View anchorView, int selectedSort, DialogHelper.SortOrderListener sortListener, Dialog dialog) {
        this.anchorView = anchorView;
        this.selectedSort = selectedSort;
        this.sortListener = sortListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Unboxing throws if the tapped view has no Integer tag, so every row is tagged before
        // this listener is set.
        int tag = (int) v.getTag();
        //delay dismiss
        anchorView.postDelayed(new DialogStateRunnable(tag, selectedSort, sortListener, dialog), 600);
    }
}
