/*
 * Dialog button listener that calls WallpaperDetailActivity.onOpenAccountClick with the activity
 * captured at construction, the dialog and the pressed button, passing the button index on
 * unchanged.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;

public final class WallpaperDetailDialogCancelListener implements DialogInterface.OnClickListener {

    private final WallpaperDetailActivity activity;

    public WallpaperDetailDialogCancelListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        WallpaperDetailActivity.onOpenAccountClick(activity, dialog, whichButton);
    }
}
