/*
 * An RxJava error consumer paired with one AlertDialog. Each Throwable it receives goes, together
 * with the activity and that dialog, to WallpaperDetailActivity.onDownloadError, so the handler
 * gets the dialog tied to this particular subscription.
 */
package zalsavel;

import android.support.v7.app.AlertDialog;
import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import io.reactivex.functions.Consumer;

public final class WallpaperDetailErrorConsumer implements Consumer {
    private final WallpaperDetailActivity activity;
    private final AlertDialog wallpaperRequest;

    public WallpaperDetailErrorConsumer(WallpaperDetailActivity wallpaperDetailActivity, AlertDialog request) {
        this.activity = wallpaperDetailActivity;
        this.wallpaperRequest = request;
    }

    @Override
    public final void accept(Object obj) {
        WallpaperDetailActivity.onDownloadError(this.activity, this.wallpaperRequest, (Throwable) obj);
    }
}
