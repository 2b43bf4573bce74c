/*
 * RxJava function that keeps a PurchaseRepositoryImpl and an int, and turns each Boolean it
 * receives into the result of PurchaseRepositoryImpl.downloadIfAbsent called with all three.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;
import io.reactivex.functions.Function;

public final class PurchaseBooleanApplyInt implements Function {
    /**
     * Every apply call uses this same repository; the function keeps no other state between calls.
     */
    private final PurchaseRepositoryImpl repository;
    private final int value;

    public PurchaseBooleanApplyInt(PurchaseRepositoryImpl purchaseRepositoryImpl, int i) {
        this.repository = purchaseRepositoryImpl;
        this.value = i;
    }

    /**
     * A non-Boolean argument throws ClassCastException. Null passes the cast and reaches
     * downloadIfAbsent.
     */
    @Override
    public final Object apply(Object obj) {
        return PurchaseRepositoryImpl.downloadIfAbsent(this.repository, this.value, (Boolean) obj);
    }
}
