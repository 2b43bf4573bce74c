/*
 * A completion callback that, when fired, calls WallpaperDetailActivity.retryRequestSave for the
 * activity it was built with.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;

public final class WallpaperDetailFinishCallback implements DetailCompletionCallback {
    private final WallpaperDetailActivity activity;

    public WallpaperDetailFinishCallback(WallpaperDetailActivity wallpaperDetailActivity) {
        this.activity = wallpaperDetailActivity;
    }

    @Override
    public final void onComplete() {
        WallpaperDetailActivity.retryRequestSave(this.activity);
    }
}
