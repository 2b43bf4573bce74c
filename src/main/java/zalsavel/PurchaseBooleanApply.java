package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

public final class PurchaseBooleanApply implements ccf {
    private final UserSession session;
    private final int value;

    public PurchaseBooleanApply(UserSession userSession, int i) {
        this.session = userSession;
        this.value = i;
    }

    /**
     * This takes a UserSession rather than the repository. A non-Boolean argument throws
     * ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        return PurchaseRepositoryImpl.getUserPurchaseForSession(this.session, this.value, (Boolean) obj);
    }
}
