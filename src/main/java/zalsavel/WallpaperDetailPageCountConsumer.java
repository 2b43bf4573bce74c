/*
 * Rx consumer that casts each emitted value to Integer and passes it, together with its
 * WallpaperDetailActivity, to WallpaperDetailActivity.onUnlockSuccess.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import io.reactivex.functions.Consumer;

public final class WallpaperDetailPageCountConsumer implements Consumer {

    private final WallpaperDetailActivity activity;

    public WallpaperDetailPageCountConsumer(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        WallpaperDetailActivity.onUnlockSuccess(activity, (Integer) obj);
    }
}
