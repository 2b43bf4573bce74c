package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;
import io.reactivex.functions.Function;

public final class PurchaseBooleanApply implements Function {
    private final UserAccountManager session;
    private final int value;

    public PurchaseBooleanApply(UserAccountManager userSession, int i) {
        this.session = userSession;
        this.value = i;
    }

    /**
     * This takes a UserAccountManager rather than the repository. A non-Boolean argument throws
     * ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        return PurchaseRepositoryImpl.loginTypeDiff(this.session, this.value, (Boolean) obj);
    }
}
