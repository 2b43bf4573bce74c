/*
 * Defers the held AccountServiceApi's hasActiveSession until call runs and returns its result
 * unchanged.
 */
package zalsavel;

import java.util.concurrent.Callable;

public final class ProviderFetchCallable implements Callable {
    private final AccountServiceApi accountService;

    public ProviderFetchCallable(AccountServiceApi accountService) {
        this.accountService = accountService;
    }

    @Override
    public final Object call() throws Exception {
        return this.accountService.hasActiveSession();
    }
}
