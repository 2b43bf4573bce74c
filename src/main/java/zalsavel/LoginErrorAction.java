package zalsavel;

import com.zalsavel.mangarock.android.screens.account.LoginEmailActivity;

import io.reactivex.functions.Consumer;

/**
 * An email log-in failed: the progress dialog goes and the failure is logged and shown.
 */
public final class LoginErrorAction implements Consumer<Throwable> {
    private final LoginEmailActivity activity;

    public LoginErrorAction(LoginEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable error) {
        activity.dismissDialog();
        LoginEmailActivity.log.error(error, "Could not login");
        activity.showSnackbar(error.getMessage());
    }
}
