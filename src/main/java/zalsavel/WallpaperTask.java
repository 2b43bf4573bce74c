package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * Defers purchaseWallpaperWithCredit for the captured repository and wallpaper until call. The wallpaper is
 * passed as the same reference.
 */
public final class WallpaperTask implements Callable {
    private final PurchaseRepositoryImpl repository;
    private final Wallpaper wallpaper;

    public WallpaperTask(PurchaseRepositoryImpl purchaseRepositoryImpl, Wallpaper wallpaper) {
        this.repository = purchaseRepositoryImpl;
        this.wallpaper = wallpaper;
    }

    @Override
    public final Object call() {
        return PurchaseRepositoryImpl.purchaseWallpaperWithCredit(this.repository, this.wallpaper);
    }
}
