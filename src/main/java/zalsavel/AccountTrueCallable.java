package zalsavel;

import java.util.concurrent.Callable;

/**
 * The account service is always available here: every call answers true.
 */
public final class AccountTrueCallable implements Callable {
    public static final AccountTrueCallable INSTANCE = new AccountTrueCallable();

    private AccountTrueCallable() {
    }

    @Override
    public final Object call() {
        return Boolean.TRUE;
    }
}
