/*
 * Rx consumer that casts each received value to Throwable and passes it, with the
 * WallpaperDetailActivity held since construction, to WallpaperDetailActivity.onLoadFailure.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import io.reactivex.functions.Consumer;

public final class WallpaperDetailErrorHandler implements Consumer {

    private final WallpaperDetailActivity activity;

    public WallpaperDetailErrorHandler(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        WallpaperDetailActivity.onLoadFailure(activity, (Throwable) obj);
    }
}
