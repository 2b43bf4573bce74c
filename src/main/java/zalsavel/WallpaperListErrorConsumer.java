/*
 * RxJava Consumer that casts each error to Throwable and reports it to
 * BaseWallpaperListFragment.onLoadFailed for the fragment captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.main.BaseWallpaperListFragment;
import io.reactivex.functions.Consumer;

public final class WallpaperListErrorConsumer implements Consumer {
  private final BaseWallpaperListFragment fragment;

  public WallpaperListErrorConsumer(BaseWallpaperListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void accept(Object throwable) {
    BaseWallpaperListFragment.onLoadFailed(fragment, (Throwable) throwable);
  }
}
