/*
 * A dialog button handler that forwards each click, with the dialog and button index, to
 * WallpaperDetailActivity.onRetryLoadClick for the held activity.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;

public final class WallpaperDetailDialogListener implements DialogInterface.OnClickListener {
    private final WallpaperDetailActivity activity;

    public WallpaperDetailDialogListener(WallpaperDetailActivity wallpaperDetailActivity) {
        this.activity = wallpaperDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WallpaperDetailActivity.onRetryLoadClick(this.activity, dialogInterface, i);
    }
}
