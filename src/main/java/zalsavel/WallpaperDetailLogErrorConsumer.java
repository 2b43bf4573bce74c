/*
 * Stateless Rx consumer, shared through INSTANCE, that casts each received value to Throwable and
 * passes it to WallpaperDetailActivity.logError without needing an activity.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import io.reactivex.functions.Consumer;

public final class WallpaperDetailLogErrorConsumer implements Consumer {

    public static final WallpaperDetailLogErrorConsumer INSTANCE = new WallpaperDetailLogErrorConsumer();

    @Override
    public final void accept(Object obj) {
        WallpaperDetailActivity.logError((Throwable) obj);
    }
}
