package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * Only the repository is held. spinWheelTransaction runs again on every call, with nothing cached.
 */
public final class PurchaseImplCallable implements Callable {
    private final PurchaseRepositoryImpl repository;

    public PurchaseImplCallable(PurchaseRepositoryImpl purchaseRepositoryImpl) {
        this.repository = purchaseRepositoryImpl;
    }

    @Override
    public final Object call() {
        return PurchaseRepositoryImpl.spinWheelTransaction(this.repository);
    }
}
