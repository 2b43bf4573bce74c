/*
 * A dialog button handler that forwards each click, with the dialog and button index, to
 * WallpaperBootstrapActivity.onErrorDialogCancel for the activity passed at construction.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.wallpaper.WallpaperBootstrapActivity;

public final class WallpaperBootstrapCancelListener implements DialogInterface.OnClickListener {
    private final WallpaperBootstrapActivity activity;

    public WallpaperBootstrapCancelListener(WallpaperBootstrapActivity wallpaperBootstrapActivity) {
        this.activity = wallpaperBootstrapActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WallpaperBootstrapActivity.onErrorDialogCancel(this.activity, dialogInterface, i);
    }
}
