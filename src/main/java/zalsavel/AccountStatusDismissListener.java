package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.account.LoginEmailActivity;

/**
 * The account-state dialog closed: the progress dialog of the log-in goes too.
 */
public final class AccountStatusDismissListener implements DialogInterface.OnDismissListener {
    private final LoginEmailActivity activity;

    public AccountStatusDismissListener(LoginEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.dismissDialog();
    }
}
