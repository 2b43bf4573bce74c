/*
 * RxJava Consumer that casts each emitted item to List and passes it to
 * BaseWallpaperListFragment.onWallpapersLoaded for the fragment captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.main.BaseWallpaperListFragment;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class WallpaperListLoadConsumer implements Consumer {
  private final BaseWallpaperListFragment fragment;

  public WallpaperListLoadConsumer(BaseWallpaperListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void accept(Object wallpapers) {
    BaseWallpaperListFragment.onWallpapersLoaded(fragment, (List) wallpapers);
  }
}
