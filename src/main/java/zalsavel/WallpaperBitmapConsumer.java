/*
 * Passes each loaded bitmap to WallpaperDetailFragment.onBitmapLoaded, along with the fragment and
 * a visibility flag captured at construction, so a static handler serves this one subscription.
 */
package zalsavel;

import android.graphics.Bitmap;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailFragment;
import io.reactivex.functions.Consumer;

public final class WallpaperBitmapConsumer implements Consumer<Bitmap> {
    private final WallpaperDetailFragment fragment;

    private final boolean isVisible;

    public WallpaperBitmapConsumer(WallpaperDetailFragment fragment, boolean z) {
        this.fragment = fragment;
        this.isVisible = z;
    }

    @Override
    public final void accept(Bitmap bitmap) {
        WallpaperDetailFragment.onBitmapLoaded(fragment, isVisible, bitmap);
    }
}
