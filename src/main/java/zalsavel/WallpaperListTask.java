package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.main.BaseWallpaperListFragment;

/**
 * Runnable wrapper that calls clearLoginChangedEvent with the holder given at construction.
 */
public final class WallpaperListTask implements Runnable {
  private final PositionHolder owner;

  public WallpaperListTask(PositionHolder owner) {
    this.owner = owner;
  }

  @Override public final void run() {
    BaseWallpaperListFragment.clearLoginChangedEvent(owner);
  }
}
