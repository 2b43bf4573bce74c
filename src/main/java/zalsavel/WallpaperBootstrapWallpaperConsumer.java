/*
 * Rx consumer that casts each emitted value to Wallpaper and calls
 * WallpaperBootstrapActivity.onWallpaperLoaded with the activity, the url string fixed at
 * construction and that value. The same url therefore accompanies every value this consumer
 * receives.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.screens.wallpaper.WallpaperBootstrapActivity;
import io.reactivex.functions.Consumer;

public final class WallpaperBootstrapWallpaperConsumer implements Consumer {

    private final WallpaperBootstrapActivity activity;
    private final String url;

    public WallpaperBootstrapWallpaperConsumer(WallpaperBootstrapActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void accept(Object obj) {
        WallpaperBootstrapActivity.onWallpaperLoaded(activity, url, (Wallpaper) obj);
    }
}
