package zalsavel;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Dialogs shared by the old account screens.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Shows the account's state (its title) with confirm and cancel buttons. */
    public static void showAccountStatusDialog(Activity activity, AccountStatus status, DialogInterface.OnClickListener confirm,
                                               DialogInterface.OnClickListener cancel, DialogInterface.OnDismissListener dismiss) {
        new AlertDialog.Builder(activity, android.support.design.R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setMessage(status.getTitle())
                .setPositiveButton(android.R.string.ok, confirm)
                .setNegativeButton(android.R.string.cancel, cancel)
                .setOnDismissListener(dismiss)
                .show();
    }
}
