package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * A stateless shared INSTANCE that runs isReviewEligible only when call is invoked.
 */
public final class AccountStateCallable2 implements Callable {
    public static final AccountStateCallable2 INSTANCE = new AccountStateCallable2();

    @Override
    public final Object call() throws Exception {
        return AccountRepositoryImpl.isReviewEligible();
    }
}
