/*
 * Sends each Rx error to WallpaperDetailFragment.onBitmapLoadError for the captured fragment, so
 * bitmap loading failures reach that fragment's handler.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailFragment;
import io.reactivex.functions.Consumer;

public final class WallpaperDetailErrorConsumer3 implements Consumer<Throwable> {
    private final WallpaperDetailFragment fragment;

    public WallpaperDetailErrorConsumer3(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Throwable error) {
        WallpaperDetailFragment.onBitmapLoadError(fragment, error);
    }
}
