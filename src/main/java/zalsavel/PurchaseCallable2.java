package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * Defers loginTypeNoReset on the captured repository until call() runs, usually via fromCallable.
 */
public final class PurchaseCallable2 implements Callable {
    private final PurchaseRepositoryImpl arg$1;

    public PurchaseCallable2(PurchaseRepositoryImpl purchaseRepositoryImpl) {
        this.arg$1 = purchaseRepositoryImpl;
    }

    @Override
    public final Object call() {
        return PurchaseRepositoryImpl.loginTypeNoReset(this.arg$1);
    }
}
