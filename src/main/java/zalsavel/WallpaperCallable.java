/*
 * Callable that binds a WallpaperHelper and a Wallpaper. Each call runs
 * WallpaperHelper.buildWatermarkedBitmapSafe on them again and returns its result, so nothing is
 * cached between calls.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.utils.WallpaperHelper;

import java.util.concurrent.Callable;

public final class WallpaperCallable implements Callable {
  private final WallpaperHelper helper;
  private final Wallpaper wallpaper;

  public WallpaperCallable(WallpaperHelper wallpaperHelper, Wallpaper wallpaper) {
    this.helper = wallpaperHelper;
    this.wallpaper = wallpaper;
  }


  @Override
  public final Object call() {
    return WallpaperHelper.buildWatermarkedBitmapSafe(helper, wallpaper);
  }

}
