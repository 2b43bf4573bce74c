/*
 * Dialog button listener that keeps an activity and forwards each click, with the dialog and the
 * button index, to DialogHelper.handleDialogButton.
 */
package zalsavel;

import android.app.Activity;
import android.content.DialogInterface;

final class DialogDismissListener6 implements DialogInterface.OnClickListener {

    private final Activity activity;

    public DialogDismissListener6(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogHelper.handleDialogButton(activity, dialog, which);
    }
}
