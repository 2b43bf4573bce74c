/*
 * RxJava Function that binds a WallpaperHelper and a Wallpaper. apply casts each item to Boolean
 * and returns WallpaperHelper.resolveFileUrl for the three, so a non-Boolean item throws
 * ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.utils.WallpaperHelper;
import io.reactivex.functions.Function;

public final class WallpaperApplyFunction implements Function {
  private final WallpaperHelper helper;
  private final Wallpaper wallpaper;

  public WallpaperApplyFunction(WallpaperHelper wallpaperHelper, Wallpaper wallpaper) {
    this.helper = wallpaperHelper;
    this.wallpaper = wallpaper;
  }


  @Override
  public final Object apply(Object t) {
    return WallpaperHelper.resolveFileUrl(helper, wallpaper, (Boolean) t);
  }

}
