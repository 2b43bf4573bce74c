/*
 * Dismisses the captured dialog on a view click and then runs the action unless it is null; using
 * dismiss() keeps the dialog's cancel callback from running.
 */
package zalsavel;

import android.app.Dialog;
import android.view.View;

final class DismissAndRunShouldDoListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Runnable onDone;

    public DismissAndRunShouldDoListener(Dialog dialog, Runnable onDone) {
        this.dialog = dialog;
        this.onDone = onDone;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = this.dialog;
        Runnable action = onDone;

        dialog.dismiss();

        if (action != null) {
            action.run();
        }
    }
}
