/*
 * Dialog button listener that calls WallpaperDetailActivity.onEarnMoreRocksClick with the activity
 * captured at construction, the dialog and the pressed button, passing the button index on
 * unchanged.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;

public final class WallpaperDetailDialogListener2 implements DialogInterface.OnClickListener {

    private final WallpaperDetailActivity activity;

    public WallpaperDetailDialogListener2(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        WallpaperDetailActivity.onEarnMoreRocksClick(activity, dialog, whichButton);
    }
}
