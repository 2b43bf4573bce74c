/*
 * A view click handler that forwards each tap and its view to
 * WallpaperDetailActivity.onUnlockClick for the activity given at construction.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;

public final class WallpaperDetailClickListener implements View.OnClickListener {
    private final WallpaperDetailActivity activity;

    public WallpaperDetailClickListener(WallpaperDetailActivity wallpaperDetailActivity) {
        this.activity = wallpaperDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        WallpaperDetailActivity.onUnlockClick(this.activity, view);
    }
}
