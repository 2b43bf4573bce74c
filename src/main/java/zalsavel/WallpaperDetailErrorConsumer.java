package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import io.reactivex.functions.Consumer;

/**
 * Reports a download failure together with the request captured at creation. Values must be
 * Throwables.
 */
public final class WallpaperDetailErrorConsumer implements Consumer {
    private final WallpaperDetailActivity activity;
    private final u3b9u4c0 wallpaperRequest;

    public WallpaperDetailErrorConsumer(WallpaperDetailActivity wallpaperDetailActivity, u3b9u4c0 request) {
        this.activity = wallpaperDetailActivity;
        this.wallpaperRequest = request;
    }

    @Override
    public final void accept(Object obj) {
        WallpaperDetailActivity.onDownloadError(this.activity, this.wallpaperRequest, (Throwable) obj);
    }
}
