package zalsavel;

import com.zalsavel.mangarock.android.screens.account.LoginEmailActivity;

import io.reactivex.functions.Consumer;

/**
 * Logs the outcome of a log-out started on the old email log-in screen.
 */
public final class LogoutSuccessAction implements Consumer<Boolean> {
    private static final LogoutSuccessAction INSTANCE = new LogoutSuccessAction();

    public static LogoutSuccessAction create() {
        return INSTANCE;
    }

    @Override
    public final void accept(Boolean result) {
        LoginEmailActivity.logLogout(result);
    }
}
