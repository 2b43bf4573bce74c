/*
 * Adapts NewWallpaperFragment.cacheNewWallpapers into a stateless RxJava Function that maps each
 * WallpaperPack to whatever that method returns.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;
import com.zalsavel.mangarock.android.screens.wallpaper.main.NewWallpaperFragment;
import io.reactivex.functions.Function;

public final class NewWallpaperFunction implements Function {
  public static final NewWallpaperFunction INSTANCE = new NewWallpaperFunction();

  @Override public final Object apply(Object pack) {
    return NewWallpaperFragment.cacheNewWallpapers((WallpaperPack) pack);
  }
}
