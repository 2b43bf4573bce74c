/*
 * A dialog button handler that forwards each click, with the dialog and button index, to
 * WallpaperBootstrapActivity.onErrorDialogOk for the activity passed at construction.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.wallpaper.WallpaperBootstrapActivity;

public final class WallpaperBootstrapOkListener implements DialogInterface.OnClickListener {
    private final WallpaperBootstrapActivity activity;

    public WallpaperBootstrapOkListener(WallpaperBootstrapActivity wallpaperBootstrapActivity) {
        this.activity = wallpaperBootstrapActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WallpaperBootstrapActivity.onErrorDialogOk(this.activity, dialogInterface, i);
    }
}
