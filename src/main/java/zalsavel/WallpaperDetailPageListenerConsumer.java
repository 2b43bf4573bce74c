/*
 * Holds a WallpaperPageChangeListener and reads its this$0 field only when a value arrives, so the
 * activity used is whatever that field holds at that moment. The received value itself is never
 * examined, so every emission has the same effect.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperPageChangeListener;
import io.reactivex.functions.Consumer;

// On error, calls refreshBottomBar(false) on the page listener's enclosing activity.
public final class WallpaperDetailPageListenerConsumer implements Consumer {

    private final WallpaperPageChangeListener listener;

    public WallpaperDetailPageListenerConsumer(WallpaperPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object obj) {
        WallpaperDetailActivity.refreshBottomBar(listener.this$0, false);
    }
}
