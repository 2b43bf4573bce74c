/*
 * Runnable that fixes two ids, a SortOrderListener and a dialog at construction, so that each run
 * call passes those same four values to DialogHelper.runSortAction, however late it runs.
 */
package zalsavel;

import android.app.Dialog;

final class DialogActionRunnable implements Runnable {

    private final int primaryId;
    private final int secondaryId;
    private final DialogHelper.SortOrderListener callback;
    private final Dialog dialog;

    public DialogActionRunnable(int primaryId, int secondaryId, DialogHelper.SortOrderListener callback, Dialog dialog) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        DialogHelper.runSortAction(primaryId, secondaryId, callback, dialog);
    }
}
