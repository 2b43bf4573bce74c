package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;

public final class WallpaperDetailPageSetter implements ccd {

    private final WallpaperDetailActivity activity;

    public WallpaperDetailPageSetter(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        // The Integer received goes to checkUnlockPrice. A value of any other type throws
        // ClassCastException.
        WallpaperDetailActivity.checkUnlockPrice(activity, (Integer) obj);
    }
}
