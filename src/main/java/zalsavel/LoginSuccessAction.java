package zalsavel;

import com.zalsavel.mangarock.android.screens.account.LoginEmailActivity;

import io.reactivex.functions.Consumer;

/**
 * An email log-in went through: the screen checks the account's state next.
 */
public final class LoginSuccessAction implements Consumer<Boolean> {
    private final LoginEmailActivity activity;

    public LoginSuccessAction(LoginEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Boolean result) {
        activity.checkAccountStatus();
    }
}
