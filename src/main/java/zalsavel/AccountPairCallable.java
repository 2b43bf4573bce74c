/*
 * Holds two strings and, only when call runs, passes them in order to
 * AccountRepositoryImpl.matchesPassword, returning its result unchanged.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

public final class AccountPairCallable implements Callable {
    private final String first;
    private final String second;

    public AccountPairCallable(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() throws Exception {
        return AccountRepositoryImpl.matchesPassword(first, second);
    }
}
