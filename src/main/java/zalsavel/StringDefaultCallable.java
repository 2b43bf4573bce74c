/*
 * Fetches the beta status for the key and returns it, with null replaced by an empty string. The
 * replacement matters because RxJava 2 fromCallable signals an error for a null result, so
 * getString always emits an item instead.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class StringDefaultCallable implements Callable {
    private final MembershipPresenter presenter;
    private final String key;

    public StringDefaultCallable(MembershipPresenter membershipPresenter, String str) {
        this.presenter = membershipPresenter;
        this.key = str;
    }

    @Override
    public final Object call() throws Exception {
        MembershipPresenter membershipPresenter = this.presenter;
        String str = this.key;
        String fetchBetaStatus = membershipPresenter.betaService.fetchBetaStatus(str);
        if (fetchBetaStatus == null) {
            fetchBetaStatus = "";
        }
        return fetchBetaStatus;
    }
}
