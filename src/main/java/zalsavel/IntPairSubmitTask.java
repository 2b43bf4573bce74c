package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * Captures two ints in constructor order and hands them to fetchPurchasedWallpaperPack unchanged when call runs;
 * nothing is validated here.
 */
public final class IntPairSubmitTask implements Callable {
    private final PurchaseRepositoryImpl repository;
    private final int from;
    private final int to;

    public IntPairSubmitTask(PurchaseRepositoryImpl purchaseRepositoryImpl, int i, int i2) {
        this.repository = purchaseRepositoryImpl;
        this.from = i;
        this.to = i2;
    }

    @Override
    public final Object call() {
        return PurchaseRepositoryImpl.fetchPurchasedWallpaperPack(this.repository, this.from, this.to);
    }
}
