/*
 * Adapts DefinedWallpaperListFragment.getPackWallpapers into a stateless RxJava Function, so a
 * stream can map each WallpaperPack to whatever that method returns.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;
import com.zalsavel.mangarock.android.screens.wallpaper.main.DefinedWallpaperListFragment;
import io.reactivex.functions.Function;

public final class DefinedWallpaperFunction implements Function {
  public static final DefinedWallpaperFunction INSTANCE = new DefinedWallpaperFunction();

  @Override public final Object apply(Object pack) {
    return DefinedWallpaperListFragment.getPackWallpapers((WallpaperPack) pack);
  }
}
