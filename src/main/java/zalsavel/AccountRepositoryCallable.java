package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * Wraps doRegisterAccount with fixed arguments so the call can be deferred, for example handed to an
 * executor. call returns its result and lets its exceptions propagate.
 */
public final class AccountRepositoryCallable implements Callable {
    private final AccountRepositoryImpl repository;
    private final String accountName;
    private final String accountId;
    private final String sessionToken;
    private final String secondaryToken;
    private final String extraToken;

    public AccountRepositoryCallable(AccountRepositoryImpl instance, String accountName,
                                     String accountId, String sessionToken,
                                     String secondaryToken, String extraToken) {
        this.repository = instance;
        this.accountName = accountName;
        this.accountId = accountId;
        this.sessionToken = sessionToken;
        this.secondaryToken = secondaryToken;
        this.extraToken = extraToken;
    }

    @Override
    public final java.lang.Object call() throws Exception {
        return AccountRepositoryImpl.doRegisterAccount(repository, accountName, accountId, sessionToken, secondaryToken, extraToken);
    }
}
