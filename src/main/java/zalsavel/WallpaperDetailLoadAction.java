/*
 * An RxJava completion action that, when run, passes the activity, a captured AlertDialog and a
 * DetailCompletionCallback to WallpaperDetailActivity.onDownloadSuccess. All three are fixed at
 * construction, so each request needs its own action.
 */
package zalsavel;

import android.support.v7.app.AlertDialog;
import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import io.reactivex.functions.Action;

public final class WallpaperDetailLoadAction implements Action {
    private final WallpaperDetailActivity activity;
    private final DetailCompletionCallback callback;
    private final AlertDialog wallpaperRequest;

    public WallpaperDetailLoadAction(WallpaperDetailActivity wallpaperDetailActivity, AlertDialog request, DetailCompletionCallback detailCompletionCallback) {
        this.activity = wallpaperDetailActivity;
        this.wallpaperRequest = request;
        this.callback = detailCompletionCallback;
    }

    @Override
    public final void run() {
        WallpaperDetailActivity.onDownloadSuccess(this.activity, this.wallpaperRequest, this.callback);
    }
}
