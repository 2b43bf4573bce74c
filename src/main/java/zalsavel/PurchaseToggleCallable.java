package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * Defers isAccountReady with the captured repository and flag. The flag cannot change after
 * construction.
 */
public final class PurchaseToggleCallable implements Callable {
    private final PurchaseRepositoryImpl arg$1;
    private final boolean arg$2;

    public PurchaseToggleCallable(PurchaseRepositoryImpl purchaseRepositoryImpl, boolean z) {
        this.arg$1 = purchaseRepositoryImpl;
        this.arg$2 = z;
    }

    @Override
    public final Object call() {
        return PurchaseRepositoryImpl.isAccountReady(this.arg$1, this.arg$2);
    }
}
