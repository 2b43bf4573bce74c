/*
 * RxJava Function that casts each item to String and returns WallpaperHelper.downloadIfMissing for
 * the bound name and that string.
 */
package zalsavel;

import com.zalsavel.mangarock.android.utils.WallpaperHelper;
import io.reactivex.functions.Function;

public final class WallpaperStringFunction implements Function {
  private final String name;

  public WallpaperStringFunction(String name) {
    this.name = name;
  }


  @Override
  public final Object apply(Object t) {
    return WallpaperHelper.downloadIfMissing(name, (String) t);
  }

}
