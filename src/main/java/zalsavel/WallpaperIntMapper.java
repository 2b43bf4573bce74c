package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;
import io.reactivex.functions.Function;

/**
 * Maps each Integer emission with the captured wallpaper. A non-Integer value throws
 * ClassCastException before wallpaperTaskObservable runs.
 */
public final class WallpaperIntMapper implements Function {
    private final PurchaseRepositoryImpl repository;
    private final Wallpaper wallpaper;

    public WallpaperIntMapper(PurchaseRepositoryImpl purchaseRepositoryImpl, Wallpaper wallpaper) {
        this.repository = purchaseRepositoryImpl;
        this.wallpaper = wallpaper;
    }

    @Override
    public final Object apply(Object obj) {
        return PurchaseRepositoryImpl.wallpaperTaskObservable(this.repository, this.wallpaper, (Integer) obj);
    }
}
