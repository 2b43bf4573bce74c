/*
 * Stateless Callable shared through one instance; each call returns the result of
 * PurchaseRepositoryImpl.throwWallpaperMissing.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.concurrent.Callable;

public final class PurchaseCountCallable implements Callable {
    public static final PurchaseCountCallable instance = new PurchaseCountCallable();

    @Override
    public final Object call() {
        return PurchaseRepositoryImpl.throwWallpaperMissing();
    }
}
