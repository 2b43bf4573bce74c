/*
 * Click listener that forwards the clicked view and the WallpaperBootstrapActivity given at
 * construction to onBackClicked, as WallpaperBootstrapClickListener does for
 * onStartBrowsingClicked.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.wallpaper.WallpaperBootstrapActivity;

public final class WallpaperBootstrapClickListenerB implements android.view.View.OnClickListener {

    private final WallpaperBootstrapActivity activity;

    public WallpaperBootstrapClickListenerB(WallpaperBootstrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        WallpaperBootstrapActivity.onBackClicked(activity, v);
    }
}
