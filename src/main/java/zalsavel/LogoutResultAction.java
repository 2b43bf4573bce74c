package zalsavel;

import com.zalsavel.mangarock.android.screens.account.AccountActivity;

import io.reactivex.functions.Consumer;

/**
 * Logs the outcome of a log-out started on the old account screen.
 */
public final class LogoutResultAction implements Consumer<Boolean> {
    private static final LogoutResultAction INSTANCE = new LogoutResultAction();

    public static LogoutResultAction create() {
        return INSTANCE;
    }

    @Override
    public final void accept(Boolean result) {
        AccountActivity.logLogoutResult(result);
    }
}
