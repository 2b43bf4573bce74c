/*
 * Maps each emitted value, cast to Integer, through unlockWallpaperOrFetch with the captured
 * repository and wallpaper, and returns whatever that call returns.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;
import io.reactivex.functions.Function;

public final class WallpaperPurchaseMapper implements Function {
    private final PurchaseRepositoryImpl repository;
    private final Wallpaper wallpaper;

    public WallpaperPurchaseMapper(PurchaseRepositoryImpl purchaseRepositoryImpl, Wallpaper wallpaper) {
        this.repository = purchaseRepositoryImpl;
        this.wallpaper = wallpaper;
    }

    @Override
    public final Object apply(Object obj) {
        // A value that is not an Integer throws ClassCastException here, before
        // unlockWallpaperOrFetch is reached.
        return PurchaseRepositoryImpl.unlockWallpaperOrFetch(this.repository, this.wallpaper, (Integer) obj);
    }
}
