/*
 * Cancels, rather than dismisses, the held dialog when a view is clicked, so the dialog's
 * OnCancelListener also runs.
 */
package zalsavel;

import android.app.Dialog;
import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
    private final Dialog dialog;

    public CancelDialogListener( Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
    }
}
