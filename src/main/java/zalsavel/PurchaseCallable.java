package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * Defers countMissingIds on the captured repository until call() runs, usually via fromCallable.
 */
public final class PurchaseCallable implements Callable {
    private final PurchaseRepositoryImpl arg$1;

    public PurchaseCallable(PurchaseRepositoryImpl purchaseRepositoryImpl) {
        this.arg$1 = purchaseRepositoryImpl;
    }

    @Override
    public final Object call() {
        return PurchaseRepositoryImpl.countMissingIds(this.arg$1);
    }
}
