/*
 * An RxJava consumer that casts each emitted value to Boolean and passes it, with the held
 * activity, to WallpaperDetailActivity.onPurchaseStateChanged.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import io.reactivex.functions.Consumer;

public final class WallpaperDetailBooleanConsumer implements Consumer {
    private final WallpaperDetailActivity activity;

    public WallpaperDetailBooleanConsumer(WallpaperDetailActivity wallpaperDetailActivity) {
        this.activity = wallpaperDetailActivity;
    }

    @Override
    public final void accept(Object obj) {
        WallpaperDetailActivity.onPurchaseStateChanged(this.activity, (Boolean) obj);
    }
}
