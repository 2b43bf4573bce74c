/*
 * Handles a tap on a row of the chapter sort dialog built by DialogHelper.showChapterSortByDialog.
 * It reads the row's integer tag (1 or 2) and posts a DialogActionRunnable 600 ms later on the
 * anchor view's queue, passing the tag, the starting sort, the listener and the dialog.
 */
package zalsavel;

import android.app.Dialog;
import android.view.View;

final class ChapterSortClickListener implements View.OnClickListener {
    private final View anchorView;
    private final int selectedSort;
    private final DialogHelper.SortOrderListener sortListener;
    private final Dialog dialog;

    public ChapterSortClickListener(View anchorView, int selectedSort, DialogHelper.SortOrderListener sortListener, Dialog dialog) {
        this.anchorView = anchorView;
        this.selectedSort = selectedSort;
        this.sortListener = sortListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The cast unboxes the row's Integer tag. The rows are tagged before this listener is
        // attached.
        int tag = (int) v.getTag();
        //delay dismiss
        anchorView.postDelayed(new DialogActionRunnable(tag, selectedSort, sortListener, dialog), 600);
    }
}
