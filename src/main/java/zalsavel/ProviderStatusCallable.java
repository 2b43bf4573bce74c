/*
 * Defers the held AccountServiceApi's isDeletable until call runs and returns its result
 * unchanged.
 */
package zalsavel;

import java.util.concurrent.Callable;

public final class ProviderStatusCallable implements Callable {
    private final AccountServiceApi accountService;

    public ProviderStatusCallable(AccountServiceApi accountService) {
        this.accountService = accountService;
    }

    @Override
    public final Object call() throws Exception {
        return this.accountService.isDeletable();
    }
}
