/*
 * Rx consumer that casts each emitted value to Integer and passes it, together with its
 * WallpaperDetailActivity, to WallpaperDetailActivity.checkUnlockPrice.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import io.reactivex.functions.Consumer;

public final class WallpaperDetailPageSetter implements Consumer {

    private final WallpaperDetailActivity activity;

    public WallpaperDetailPageSetter(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        WallpaperDetailActivity.checkUnlockPrice(activity, (Integer) obj);
    }
}
