package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.wallpaper.WallpaperBootstrapActivity;

/**
 * The toolbar's navigation (back) button of the wallpaper start screen.
 */
public final class WallpaperBootstrapNavigationListener implements View.OnClickListener {
    private final WallpaperBootstrapActivity activity;

    public WallpaperBootstrapNavigationListener(WallpaperBootstrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WallpaperBootstrapActivity.onBackClicked(this.activity, view);
    }
}
