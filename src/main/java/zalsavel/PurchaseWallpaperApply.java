/*
 * RxJava function that keeps a repository and a Wallpaper, and turns each Integer it receives into
 * the result of PurchaseRepositoryImpl.purchaseWallpaperObservable for all three. A non-Integer
 * input throws ClassCastException at the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;
import io.reactivex.functions.Function;

public final class PurchaseWallpaperApply implements Function {
    private final PurchaseRepositoryImpl repository;
    private final Wallpaper wallpaper;

    public PurchaseWallpaperApply(PurchaseRepositoryImpl purchaseRepositoryImpl, Wallpaper wallpaper) {
        this.repository = purchaseRepositoryImpl;
        this.wallpaper = wallpaper;
    }

    @Override
    public final Object apply(Object obj) {
        return PurchaseRepositoryImpl.purchaseWallpaperObservable(this.repository, this.wallpaper, (Integer) obj);
    }
}
