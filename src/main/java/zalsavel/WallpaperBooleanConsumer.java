/*
 * Receives an unlocked flag from an Rx stream and asks WallpaperDetailFragment.loadBitmap to load
 * the bitmap for the captured fragment, passing that flag as a primitive boolean.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailFragment;
import io.reactivex.functions.Consumer;

public final class WallpaperBooleanConsumer implements Consumer<Boolean> {
    private final WallpaperDetailFragment fragment;

    public WallpaperBooleanConsumer(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Boolean unlocked) {
        WallpaperDetailFragment.loadBitmap(fragment, ((Boolean)unlocked).booleanValue());
    }
}
