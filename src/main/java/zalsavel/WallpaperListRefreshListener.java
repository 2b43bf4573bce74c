/*
 * Swipe-to-refresh listener that asks the fragment captured at construction to reload each time
 * the layout reports a refresh.
 */
package zalsavel;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalsavel.mangarock.android.screens.wallpaper.main.BaseWallpaperListFragment;

public final class WallpaperListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final BaseWallpaperListFragment fragment;

  public WallpaperListRefreshListener(BaseWallpaperListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onRefresh() {
    fragment.reload();
  }
}
