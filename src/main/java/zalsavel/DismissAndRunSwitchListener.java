/*
 * On click, dismisses the dialog held since construction and afterwards runs the optional action;
 * since dismiss() is used, a cancel listener set on the same dialog is not called.
 */
package zalsavel;

import android.app.Dialog;
import android.view.View;

final class DismissAndRunSwitchListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Runnable onDone;

    public DismissAndRunSwitchListener(Dialog dialog, Runnable onDone) {
        this.dialog = dialog;
        this.onDone = onDone;
    }

    @Override
    public final void onClick(View v) {
        Dialog intDialog = dialog;
        Runnable intAction = onDone;

        intDialog.dismiss();

        if (intAction != null) {
            intAction.run();
        }
    }
}
