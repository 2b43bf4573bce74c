/*
 * Packs a source id, chapter index, sort-order listener and dialog into a Runnable whose run()
 * calls DialogHelper.applySortOrder with them. Fields are fixed at construction, so repeated runs
 * pass identical arguments.
 */
package zalsavel;

import android.app.Dialog;

final class DialogStateRunnable implements Runnable {
    private final int sourceId;
    private final int chapterIndex;
    private final DialogHelper.SortOrderListener dialogAction;
    private final Dialog dialog;

    public DialogStateRunnable(int sourceId, int chapterIndex,
                               DialogHelper.SortOrderListener dialogAction, Dialog dialog) {
        this.sourceId = sourceId;
        this.chapterIndex = chapterIndex;
        this.dialogAction = dialogAction;
        this.dialog = dialog;
    }

    @Override public final void run() {
        DialogHelper.applySortOrder(sourceId, chapterIndex, dialogAction, dialog);
    }
}
