/*
 * Forwards each click to WallpaperDetailFragment.onTryAgainClicked with the captured fragment, so
 * the retry handler acts on that one fragment instance.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailFragment;

public final class WallpaperDetailClickListener2 implements View.OnClickListener {
    private final WallpaperDetailFragment fragment;

    public WallpaperDetailClickListener2(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WallpaperDetailFragment.onTryAgainClicked(fragment, view);
    }
}
