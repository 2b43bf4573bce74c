package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * Captures the repository and key, then calls the static findWallpaperById with both when call runs.
 */
public final class PurchaseStringTask implements Callable {
    private final PurchaseRepositoryImpl repository;
    private final String key;

    public PurchaseStringTask(PurchaseRepositoryImpl purchaseRepositoryImpl, String str) {
        this.repository = purchaseRepositoryImpl;
        this.key = str;
    }

    @Override
    public final Object call() {
        return PurchaseRepositoryImpl.findWallpaperById(this.repository, this.key);
    }
}
