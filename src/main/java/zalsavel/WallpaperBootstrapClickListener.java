/*
 * Click listener that forwards the clicked view and the WallpaperBootstrapActivity given at
 * construction to onStartBrowsingClicked, while WallpaperBootstrapClickListenerB routes to
 * onBackClicked the same way.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.wallpaper.WallpaperBootstrapActivity;

public final class WallpaperBootstrapClickListener implements android.view.View.OnClickListener {

    private final WallpaperBootstrapActivity activity;

    public WallpaperBootstrapClickListener(WallpaperBootstrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        WallpaperBootstrapActivity.onStartBrowsingClicked(activity, v);
    }
}
