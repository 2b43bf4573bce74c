/*
 * RxJava Action that calls BaseWallpaperListFragment.onRefreshFinished for the fragment captured
 * at construction each time it runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.main.BaseWallpaperListFragment;
import io.reactivex.functions.Action;

public final class WallpaperListRefreshAction implements Action {
  private final BaseWallpaperListFragment fragment;

  public WallpaperListRefreshAction(BaseWallpaperListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void run() {
    BaseWallpaperListFragment.onRefreshFinished(fragment);
  }
}
