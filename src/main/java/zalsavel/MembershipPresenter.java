/*
 * Exposes BetaService calls as deferred Observables: each method wraps a Callable that holds this
 * presenter and the arguments, and the service call runs on subscription. betaService is set by a
 * field initializer, which runs after the BasePresenter constructor has called init; because init
 * is empty, nothing reads betaService before it is set.
 */
package zalsavel;

import io.reactivex.Observable;

public final class MembershipPresenter extends BasePresenter<BaseComponent> implements StringPreferenceApi {
    BetaService betaService = BetaServiceImpl.getInstance();

    @Override
    protected final void init() {
    }

    public MembershipPresenter(BaseComponent baseComponent) {
        super(baseComponent);
    }

    @Override
    public final Observable<Boolean> hasKey(String str) {
        return Observable.fromCallable(new MembershipStatusCallable(this, str));
    }

    @Override
    public final Observable<String> getString(String str) {
        return Observable.fromCallable(new StringDefaultCallable(this, str));
    }

    @Override
    public final Observable<String> putString(String str, String str2) {
        return Observable.fromCallable(new StringLookupCallable(this, str, str2));
    }

    @Override
    public final Observable<String> getSubstring(String str, int i, int i2) {
        return Observable.fromCallable(new SubscriptionCallable(this, str, i, i2));
    }
}
