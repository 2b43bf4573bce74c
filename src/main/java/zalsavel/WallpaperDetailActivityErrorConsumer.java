/*
 * Routes each Rx error to WallpaperDetailActivity.onUnlockError for the activity captured at
 * construction, so unlock failures reach that screen's handler.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import io.reactivex.functions.Consumer;

public final class WallpaperDetailActivityErrorConsumer implements Consumer<Throwable> {
    private final WallpaperDetailActivity activity;

    public WallpaperDetailActivityErrorConsumer(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable error) {
        WallpaperDetailActivity.onUnlockError(activity, error);
    }
}
