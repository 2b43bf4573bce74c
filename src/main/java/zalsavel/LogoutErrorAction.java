package zalsavel;

import com.zalsavel.mangarock.android.screens.account.AccountActivity;

import io.reactivex.functions.Consumer;

/**
 * Logs a failed log-out of the old account screens.
 */
public final class LogoutErrorAction implements Consumer<Throwable> {
    private static final LogoutErrorAction INSTANCE = new LogoutErrorAction();

    public static LogoutErrorAction create() {
        return INSTANCE;
    }

    @Override
    public final void accept(Throwable error) {
        AccountActivity.logLogoutError(error);
    }
}
