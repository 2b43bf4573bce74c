/*
 * Routes each Rx error to WallpaperDetailFragment.onWallpaperLoadError for the captured fragment,
 * so wallpaper loading failures reach that fragment's handler.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailFragment;
import io.reactivex.functions.Consumer;

public final class WallpaperDetailLoadErrorConsumer implements Consumer<Throwable> {
    private final WallpaperDetailFragment fragment;

    public WallpaperDetailLoadErrorConsumer(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Throwable error) {
        WallpaperDetailFragment.onWallpaperLoadError(fragment, error);
    }
}
