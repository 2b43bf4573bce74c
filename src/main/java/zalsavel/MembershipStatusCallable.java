/*
 * Maps the beta status fetched for one key to a Boolean: pending and registered give TRUE, and
 * every other status gives FALSE.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class MembershipStatusCallable implements Callable {
    private final MembershipPresenter presenter;
    private final String key;

    public MembershipStatusCallable(MembershipPresenter membershipPresenter, String str) {
        this.presenter = membershipPresenter;
        this.key = str;
    }

    @Override
    public final Object call() throws Exception {
        MembershipPresenter membershipPresenter = this.presenter;
        String str = this.key;
        Boolean registered;
        // A null status makes the String switch throw NullPointerException; any unlisted string
        // falls to default and gives FALSE.
        switch (membershipPresenter.betaService.fetchBetaStatus(str)) {
            case "pending":
            case "registered":
                registered = Boolean.TRUE;
                break;
            case "left_pending":
            case "left":
            case "unregistered":
            default:
                registered = Boolean.FALSE;
                break;
        }
        return registered;
    }
}
