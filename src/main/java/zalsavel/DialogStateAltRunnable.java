/*
 * Captures a source id, chapter index, sort-order listener and dialog so that
 * DialogHelper.applyDownloadSortOrder can be invoked later as a plain Runnable. The values are
 * final, so every run() repeats the same call with the same arguments.
 */
package zalsavel;

import android.app.Dialog;

final class DialogStateAltRunnable implements Runnable {
    private final int sourceId;
    private final int chapterIndex;
    private final DialogHelper.SortOrderListener dialogAction;
    private final Dialog dialog;

    public DialogStateAltRunnable(int sourceId, int chapterIndex,
                                  DialogHelper.SortOrderListener dialogAction, Dialog dialog) {
        this.sourceId = sourceId;
        this.chapterIndex = chapterIndex;
        this.dialogAction = dialogAction;
        this.dialog = dialog;
    }

    @Override public final void run() {
        DialogHelper.applyDownloadSortOrder(sourceId, chapterIndex, dialogAction, dialog);
    }
}
