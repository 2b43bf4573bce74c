/*
 * DetailCompletionCallback that, on each completion, calls WallpaperDetailActivity.retryRequestSet
 * for the activity it was built with, and holds no other state.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;

public final class WallpaperDetailTask implements DetailCompletionCallback {

    private final WallpaperDetailActivity activity;

    public WallpaperDetailTask(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        WallpaperDetailActivity.retryRequestSet(activity);
    }
}
