/*
 * Callable that keeps a PurchaseRepositoryImpl and a String and, when called, returns
 * PurchaseRepositoryImpl.confirmWheel for the two.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * The string is stored as given and reaches confirmWheel unchecked, including null.
 */
public final class PurchaseStringCallable implements Callable {
    private final PurchaseRepositoryImpl repository;
    private final String value;

    public PurchaseStringCallable(PurchaseRepositoryImpl purchaseRepositoryImpl, String str) {
        this.repository = purchaseRepositoryImpl;
        this.value = str;
    }

    @Override
    public final Object call() {
        // Runs afresh on every call; nothing from an earlier result is kept.
        return PurchaseRepositoryImpl.confirmWheel(this.repository, this.value);
    }
}
