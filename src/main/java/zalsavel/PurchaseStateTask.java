package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * Defers the static isDebugAndLoggedIn on the given repository until call; nothing runs at
 * construction.
 */
public final class PurchaseStateTask implements Callable {
    private final PurchaseRepositoryImpl repository;

    public PurchaseStateTask(PurchaseRepositoryImpl purchaseRepositoryImpl) {
        this.repository = purchaseRepositoryImpl;
    }

    @Override
    public final Object call() {
        return PurchaseRepositoryImpl.isDebugAndLoggedIn(this.repository);
    }
}
