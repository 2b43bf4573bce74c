/*
 * Calls betaService.leaveBetaProgram with the key and value and returns its String result, or an
 * empty string when that result is null. The replacement matters because RxJava 2 fromCallable
 * signals an error for a null value, so putString emits an item instead.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class StringLookupCallable implements Callable {
    private final MembershipPresenter presenter;
    private final String key;
    private final String value;

    public StringLookupCallable(MembershipPresenter membershipPresenter, String str, String str2) {
        this.presenter = membershipPresenter;
        this.key = str;
        this.value = str2;
    }

    @Override
    public final Object call() throws Exception {
        MembershipPresenter membershipPresenter = this.presenter;
        String str = this.key;
        String str2 = this.value;
        String leaveBetaProgram = membershipPresenter.betaService.leaveBetaProgram(str, str2);
        if (leaveBetaProgram == null) {
            leaveBetaProgram = "";
        }
        return leaveBetaProgram;
    }
}
