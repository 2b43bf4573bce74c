/*
 * Holds a repository and two ints so that the static fetchNewWallpaperPack runs with them only
 * when call is invoked, on the thread that calls it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * Passes from and to unchanged to fetchNewWallpaperPack; their order is not checked here.
 */
public final class IntRangeLoadTask implements Callable {
    private final PurchaseRepositoryImpl repository;
    private final int from;
    private final int to;

    public IntRangeLoadTask(PurchaseRepositoryImpl purchaseRepositoryImpl, int i, int i2) {
        this.repository = purchaseRepositoryImpl;
        this.from = i;
        this.to = i2;
    }

    @Override
    public final Object call() {
        // Whatever fetchNewWallpaperPack returns or throws leaves call directly, since nothing
        // here catches.
        return PurchaseRepositoryImpl.fetchNewWallpaperPack(this.repository, this.from, this.to);
    }
}
