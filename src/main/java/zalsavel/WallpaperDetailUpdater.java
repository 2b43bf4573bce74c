/*
 * Runnable that calls WallpaperDetailActivity.applyAsWallpaper for the activity given at
 * construction each time it runs, and holds no other state.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;

public final class WallpaperDetailUpdater implements Runnable {

    private final WallpaperDetailActivity activity;

    public WallpaperDetailUpdater(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WallpaperDetailActivity.applyAsWallpaper(activity);
    }
}
