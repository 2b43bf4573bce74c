package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.account.AccountActivity;

/**
 * Positive button of the old account screen's log-out dialog: logs the user out.
 */
public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    private final AccountActivity activity;

    private LogoutConfirmListener(AccountActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(AccountActivity activity, String message) {
        return new LogoutConfirmListener(activity);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.logout();
    }
}
