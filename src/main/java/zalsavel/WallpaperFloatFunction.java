/*
 * RxJava Function that casts each item to Float and returns WallpaperHelper.decodeFileIfEnabled
 * for it and the bound name.
 */
package zalsavel;

import com.zalsavel.mangarock.android.utils.WallpaperHelper;
import io.reactivex.functions.Function;

public final class WallpaperFloatFunction implements Function {
  private final String name;

  public WallpaperFloatFunction(String name) {
    this.name = name;
  }


  @Override
  public final Object apply(Object t) {
    return WallpaperHelper.decodeFileIfEnabled(name, (Float) t);
  }

}
