package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * A stateless shared INSTANCE that runs hasRecentLogin only when call is invoked.
 */
public final class AccountRefreshCallable implements Callable {
    public static final AccountRefreshCallable INSTANCE = new AccountRefreshCallable();

    @Override
    public final Object call() throws Exception {
        return AccountRepositoryImpl.hasRecentLogin();
    }
}
