/*
 * RxJava Function that binds a WallpaperHelper and a Wallpaper. apply casts each item to Boolean
 * and returns what WallpaperHelper.observeIfEnabled gives for the three, throwing
 * ClassCastException for other types.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.utils.WallpaperHelper;
import io.reactivex.functions.Function;

public final class WallpaperBooleanFunction implements Function {
  private final WallpaperHelper helper;
  private final Wallpaper wallpaper;

  public WallpaperBooleanFunction(WallpaperHelper wallpaperHelper, Wallpaper wallpaper) {
    this.helper = wallpaperHelper;
    this.wallpaper = wallpaper;
  }


  @Override
  public final Object apply(Object t) {
    return WallpaperHelper.observeIfEnabled(helper, wallpaper, (Boolean) t);
  }

}
