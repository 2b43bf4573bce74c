/*
 * Stateless Callable exposed as one shared instance; each call returns
 * PurchaseRepositoryImpl.loadAllTransactions afresh, with nothing cached.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.concurrent.Callable;

public final class PurchaseEmptyCallable implements Callable {
    public static final PurchaseEmptyCallable instance = new PurchaseEmptyCallable();

    @Override
    public final Object call() {
        return PurchaseRepositoryImpl.loadAllTransactions();
    }
}
