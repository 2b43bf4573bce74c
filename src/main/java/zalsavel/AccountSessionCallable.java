package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * A stateless shared INSTANCE that runs getAccessTokenOrEmpty only when call is invoked.
 */
public final class AccountSessionCallable implements Callable {
    public static final AccountSessionCallable INSTANCE = new AccountSessionCallable();

    @Override
    public final Object call() {
        return AccountRepositoryImpl.getAccessTokenOrEmpty();
    }
}
