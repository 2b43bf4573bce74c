package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * A stateless shared INSTANCE that runs switchToFacebook only when call is invoked.
 */
public final class AccountQueryCallable implements Callable {
    public static final AccountQueryCallable INSTANCE = new AccountQueryCallable();

    @Override
    public final Object call() throws Exception {
        return AccountRepositoryImpl.switchToFacebook();
    }
}
