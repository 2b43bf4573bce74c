/*
 * Holds a repository and two ints so that the static fetchWallpaperPage runs with them only when
 * call is invoked, on the thread that calls it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * Passes from and to unchanged to fetchWallpaperPage; their order is not checked here.
 */
public final class IntRangeSaveTask implements Callable {
    private final PurchaseRepositoryImpl repository;
    private final int from;
    private final int to;

    public IntRangeSaveTask(PurchaseRepositoryImpl purchaseRepositoryImpl, int i, int i2) {
        this.repository = purchaseRepositoryImpl;
        this.from = i;
        this.to = i2;
    }

    @Override
    public final Object call() {
        // Whatever fetchWallpaperPage returns or throws leaves call directly, since nothing here
        // catches.
        return PurchaseRepositoryImpl.fetchWallpaperPage(this.repository, this.from, this.to);
    }
}
