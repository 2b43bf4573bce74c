/*
 * Rx consumer that casts each received value to Throwable and passes it, with the
 * WallpaperBootstrapActivity held since construction, to the static
 * WallpaperBootstrapActivity.onWallpaperLoadFailed.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.WallpaperBootstrapActivity;
import io.reactivex.functions.Consumer;

public final class WallpaperBootstrapErrorConsumer implements Consumer {

    private final WallpaperBootstrapActivity activity;

    public WallpaperBootstrapErrorConsumer(WallpaperBootstrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        WallpaperBootstrapActivity.onWallpaperLoadFailed(activity, (Throwable) obj);
    }
}
