/*
 * Stateless Callable with one shared instance, whose every call() returns the result of
 * PurchaseRepositoryImpl.throwNotEnoughRocksForManga.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.concurrent.Callable;

public final class PurchaseStateCallable implements Callable {
    public static final PurchaseStateCallable INSTANCE = new PurchaseStateCallable();

    @Override
    public final Object call() {
        return PurchaseRepositoryImpl.throwNotEnoughRocksForManga();
    }
}
