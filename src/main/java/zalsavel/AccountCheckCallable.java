package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * A stateless shared INSTANCE that runs switchToTwitter only when call is invoked.
 */
public final class AccountCheckCallable implements Callable {
    public static final AccountCheckCallable INSTANCE = new AccountCheckCallable();

    @Override
    public final Object call() throws Exception {
        return AccountRepositoryImpl.switchToTwitter();
    }
}
