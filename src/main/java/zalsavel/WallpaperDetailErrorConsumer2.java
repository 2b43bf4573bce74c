/*
 * Rx consumer that casts each received value to Throwable and passes it, with the
 * WallpaperDetailActivity held since construction, to
 * WallpaperDetailActivity.onPurchaseStateError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import io.reactivex.functions.Consumer;

public final class WallpaperDetailErrorConsumer2 implements Consumer {

    private final WallpaperDetailActivity activity;

    public WallpaperDetailErrorConsumer2(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        WallpaperDetailActivity.onPurchaseStateError(activity, (Throwable) obj);
    }
}
