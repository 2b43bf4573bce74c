/*
 * Handles a view click by dismissing the captured dialog and then running the action if it is
 * non-null; the dialog must be non-null, and dismissal skips the dialog's cancel listener.
 */
package zalsavel;

import android.app.Dialog;
import android.view.View;

final class DismissAndRunContinueListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Runnable onDone;

    public DismissAndRunContinueListener(Dialog dialog, Runnable onDone) {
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
