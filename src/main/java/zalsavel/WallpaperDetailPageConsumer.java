/*
 * Rx consumer that casts each emitted value to Integer and passes it, together with its
 * WallpaperDetailActivity, to WallpaperDetailActivity.showRockAmount.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import io.reactivex.functions.Consumer;

public final class WallpaperDetailPageConsumer implements Consumer {

    private final WallpaperDetailActivity activity;

    public WallpaperDetailPageConsumer(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        WallpaperDetailActivity.showRockAmount(activity, (Integer) obj);
    }
}
