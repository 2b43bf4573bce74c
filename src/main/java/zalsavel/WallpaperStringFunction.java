package zalsavel;

import com.zalsavel.mangarock.android.utils.WallpaperHelper;

/**
 * Passes the stored name and the String argument to downloadIfMissing.
 */
public final class WallpaperStringFunction implements ccf {
  private final String name;

  public WallpaperStringFunction(String str) {
    this.name = str;
  }


  @Override
  public final Object apply(Object t) {
    return WallpaperHelper.downloadIfMissing(name, (String) t);
  }

}
