/*
 * A view click handler tied to one AlertDialog. Each tap passes the activity, that dialog and the
 * clicked view to WallpaperDetailActivity.onDownloadCancel, so the call acts on the dialog
 * captured when the listener was created.
 */
package zalsavel;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;

public final class WallpaperDetailRequestClickListener implements View.OnClickListener {
    private final WallpaperDetailActivity activity;
    private final AlertDialog request;

    public WallpaperDetailRequestClickListener(WallpaperDetailActivity wallpaperDetailActivity, AlertDialog wallpaperRequest) {
        this.activity = wallpaperDetailActivity;
        this.request = wallpaperRequest;
    }

    @Override
    public final void onClick(View view) {
        WallpaperDetailActivity.onDownloadCancel(this.activity, this.request, view);
    }
}
