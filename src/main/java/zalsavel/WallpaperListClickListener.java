/*
 * Forwards each click to BaseWallpaperListFragment.onTryAgainClick with the fragment captured at
 * construction and the clicked view.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.wallpaper.main.BaseWallpaperListFragment;

public final class WallpaperListClickListener implements View.OnClickListener {
  private final BaseWallpaperListFragment fragment;

  public WallpaperListClickListener(BaseWallpaperListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View v) {
    BaseWallpaperListFragment.onTryAgainClick(fragment, v);
  }
}
