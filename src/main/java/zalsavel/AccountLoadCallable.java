package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * A stateless shared INSTANCE that runs resolveSessionToken only when call is invoked.
 */
public final class AccountLoadCallable implements Callable {
    public static final AccountLoadCallable INSTANCE = new AccountLoadCallable();

    @Override
    public final Object call() throws Exception {
        return AccountRepositoryImpl.resolveSessionToken();
    }
}
