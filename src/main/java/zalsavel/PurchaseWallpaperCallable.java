/*
 * Callable that holds a repository, a wallpaper and an Integer, and hands all three to a static
 * repository method on each call().
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * Defers PurchaseRepositoryImpl.checkWallpaperPrice until call(). The repository, wallpaper and
 * value are fixed when the object is built.
 */
public final class PurchaseWallpaperCallable implements Callable {
    /**
     * Passed as the first argument in call(), so the static method works on this repository
     * instance.
     */
    private final PurchaseRepositoryImpl this$0;
    private final Wallpaper arg$1;
    private final Integer arg$2;

    public PurchaseWallpaperCallable(PurchaseRepositoryImpl purchaseRepositoryImpl, Wallpaper wallpaper, Integer value) {
        this.this$0 = purchaseRepositoryImpl;
        this.arg$1 = wallpaper;
        this.arg$2 = value;
    }

    @Override
    public final Object call() {
        // Each call() runs the check again with the same captured arguments. Exceptions from the
        // static method propagate to the caller.
        return PurchaseRepositoryImpl.checkWallpaperPrice(this.this$0, this.arg$1, this.arg$2);
    }
}
