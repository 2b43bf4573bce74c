/*
 * Closes the captured dialog with dismiss() when a view is clicked, then runs the optional action.
 * Because it dismisses rather than cancels, any OnCancelListener on that dialog stays silent.
 */
package zalsavel;

import android.app.Dialog;
import android.view.View;

final class DismissAndRunClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Runnable onDone;

    public DismissAndRunClickListener(Dialog dialog, Runnable onDone) {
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
