package zalsavel;

import android.app.Activity;
import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.account.LoginEmailActivity;

/**
 * The user accepted the account's state after an email log-in: the log-in screen closes with success.
 */
public final class AccountStatusConfirmListener implements DialogInterface.OnClickListener {
    private final LoginEmailActivity activity;

    public AccountStatusConfirmListener(LoginEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finishWithResult(Activity.RESULT_OK);
    }
}
