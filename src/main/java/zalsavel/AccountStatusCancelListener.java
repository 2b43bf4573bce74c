package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.account.LoginEmailActivity;

/**
 * The user turned down the account's state after an email log-in: the log-in is undone.
 */
public final class AccountStatusCancelListener implements DialogInterface.OnClickListener {
    private final LoginEmailActivity activity;

    public AccountStatusCancelListener(LoginEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.logout();
    }
}
