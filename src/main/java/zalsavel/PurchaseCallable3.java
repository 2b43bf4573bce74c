package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * Defers countAvailableSlots on the captured repository until call() runs, usually via fromCallable.
 */
public final class PurchaseCallable3 implements Callable {
    private final PurchaseRepositoryImpl arg$1;

    public PurchaseCallable3(PurchaseRepositoryImpl purchaseRepositoryImpl) {
        this.arg$1 = purchaseRepositoryImpl;
    }

    @Override
    public final Object call() {
        return PurchaseRepositoryImpl.countAvailableSlots(this.arg$1);
    }
}
