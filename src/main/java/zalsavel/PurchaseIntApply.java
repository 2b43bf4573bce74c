package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

/**
 * Keeps the repository, observable and int so that apply only needs the Integer supplied at run
 * time.
 */
public final class PurchaseIntApply implements ccf {
    private final PurchaseRepositoryImpl repository;
    private final cbB observable;
    private final int value;

    public PurchaseIntApply(PurchaseRepositoryImpl purchaseRepositoryImpl, cbB observable, int i) {
        this.repository = purchaseRepositoryImpl;
        this.observable = observable;
        this.value = i;
    }

    /**
     * A non-Integer argument throws ClassCastException here, while null passes the cast.
     */
    @Override
    public final Object apply(Object obj) {
        return PurchaseRepositoryImpl.getUserPurchaseWithCount(this.repository, this.observable, this.value, (Integer) obj);
    }
}
