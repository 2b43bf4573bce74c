/*
 * When the bound view is clicked, the captured dialog is dismissed first and the action, if any,
 * runs afterwards; a dismissed dialog does not invoke its OnCancelListener, so cancel callbacks
 * stay out of this path.
 */
package zalsavel;

import android.app.Dialog;
import android.view.View;

final class DismissAndRunMigrateListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Runnable onDone;

    public DismissAndRunMigrateListener(Dialog dialog, Runnable onDone) {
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
