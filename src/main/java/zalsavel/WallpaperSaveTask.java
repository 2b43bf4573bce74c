package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * Runs checkWallpaperUnlocked only when call is invoked. The wallpaper is held by reference, so edits made
 * before call are what it receives.
 */
public final class WallpaperSaveTask implements Callable {
    private final PurchaseRepositoryImpl repository;
    private final Wallpaper wallpaper;

    public WallpaperSaveTask(PurchaseRepositoryImpl purchaseRepositoryImpl, Wallpaper wallpaper) {
        this.repository = purchaseRepositoryImpl;
        this.wallpaper = wallpaper;
    }

    @Override
    public final Object call() {
        return PurchaseRepositoryImpl.checkWallpaperUnlocked(this.repository, this.wallpaper);
    }
}
