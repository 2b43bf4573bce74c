package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.account.AccountActivity;

/**
 * Negative button of the old account screen's log-out dialog: the dialog closes, the user stays in.
 */
public final class LogoutCancelListener implements DialogInterface.OnClickListener {
    private LogoutCancelListener() {
    }

    public static DialogInterface.OnClickListener create(AccountActivity activity) {
        return new LogoutCancelListener();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
