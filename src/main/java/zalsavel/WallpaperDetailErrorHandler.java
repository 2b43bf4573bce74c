package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;

public final class WallpaperDetailErrorHandler implements ccd {

    private final WallpaperDetailActivity activity;

    public WallpaperDetailErrorHandler(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        // The value must be a Throwable. Any other type fails here with a ClassCastException.
        WallpaperDetailActivity.onLoadFailure(activity, (Throwable) obj);
    }
}
