/*
 * Forwards each click to UnlockedWallpaperFragment.openAccountActivity with the fragment captured
 * at construction and the clicked view.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.wallpaper.main.UnlockedWallpaperFragment;

public final class UnlockedWallpaperClickListener implements View.OnClickListener {
  private final UnlockedWallpaperFragment fragment;

  public UnlockedWallpaperClickListener(UnlockedWallpaperFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View v) {
    UnlockedWallpaperFragment.openAccountActivity(fragment, v);
  }
}
