/*
 * Returns betaService.getReleaseNotes for the key, version and page unchanged; unlike the string
 * callables, it does not replace a null result with a default.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class SubscriptionCallable implements Callable {
    private final MembershipPresenter presenter;
    private final String key;
    private final int version;
    private final int page;

    public SubscriptionCallable(MembershipPresenter membershipPresenter, String str, int i, int i2) {
        this.presenter = membershipPresenter;
        this.key = str;
        this.version = i;
        this.page = i2;
    }

    @Override
    public final Object call() throws Exception {
        return this.presenter.betaService.getReleaseNotes(this.key, this.version, this.page);
    }
}
