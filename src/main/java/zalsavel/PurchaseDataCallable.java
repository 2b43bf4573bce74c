/*
 * Callable that holds one repository and waits until call runs to invoke
 * PurchaseRepositoryImpl.loginTypeWithReset, running it again on every call with no cached result.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.concurrent.Callable;

public final class PurchaseDataCallable implements Callable {
    private final PurchaseRepositoryImpl repository;

    public PurchaseDataCallable(PurchaseRepositoryImpl purchaseRepositoryImpl) {
        this.repository = purchaseRepositoryImpl;
    }

    @Override
    public final Object call() {
        return PurchaseRepositoryImpl.loginTypeWithReset(this.repository);
    }
}
