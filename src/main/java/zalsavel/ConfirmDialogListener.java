/*
 * Dialog button listener that captures a confirmed flag and an activity, then hands them, with the
 * dialog and the button index, to DialogHelper.handleConfirmClick.
 */
package zalsavel;

import android.app.Activity;
import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    private final boolean confirmed;
    private final Activity activity;

    public ConfirmDialogListener(boolean confirmed, Activity activity) {
        this.confirmed = confirmed;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogHelper.handleConfirmClick(confirmed, activity, dialog, which);
    }
}
