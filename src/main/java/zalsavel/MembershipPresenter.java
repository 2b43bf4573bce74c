package zalsavel;

public final class MembershipPresenter extends BasePresenter<BaseComponent> implements StringPreferenceApi {
    /**
     * Field initializers run after the BasePresenter constructor has called init(), so betaService
     * is still null inside init(). Use it only afterwards.
     */
    BetaService betaService = BetaServiceImpl.getInstance();

    @Override
    protected final void init() {
    }

    public MembershipPresenter(BaseComponent baseComponent) {
        super(baseComponent);
    }

    @Override
    public final cbB<Boolean> hasKey(String str) {
        return cbB.ॱ(new MembershipStatusCallable(this, str));
    }

    @Override
    public final cbB<String> getString(String str) {
        return cbB.ॱ(new StringDefaultCallable(this, str));
    }

    @Override
    public final cbB<String> putString(String str, String str2) {
        return cbB.ॱ(new StringLookupCallable(this, str, str2));
    }

    @Override
    public final cbB<String> getSubstring(String str, int i, int i2) {
        return cbB.ॱ(new SubscriptionCallable(this, str, 402, 1));
    }
}
