/*
 * Supplies three wallpaper tabs to a pager. Each position creates a new list fragment: new
 * wallpapers, popular ones or unlocked ones. The page titles come from a string array resource
 * read once in the constructor.
 */
package zalsavel;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens.wallpaper.main.BaseWallpaperListFragment;
import com.zalsavel.mangarock.android.screens.wallpaper.main.NewWallpaperFragment;
import com.zalsavel.mangarock.android.screens.wallpaper.main.PopularWallpaperFragment;
import com.zalsavel.mangarock.android.screens.wallpaper.main.UnlockedWallpaperFragment;

public final class WallpaperPagerAdapter extends FragmentPagerAdapter {
  private String[] titles;

  public WallpaperPagerAdapter(Context context, FragmentManager fm) {
    super(fm);

    // Titles are indexed by position, so the array needs at least three entries in tab order.
    titles = context.getResources().getStringArray(R.array.wallpaper_main_tab_titles);
  }

  @Override
  public Fragment getItem(int position) {
    // FragmentPagerAdapter calls this only when it holds no fragment for a position, so each call
    // builds a fresh instance.
    BaseWallpaperListFragment fragment = null;
    // Positions outside 0 to 2 return null; getCount keeps the pager inside that range.
    switch (position) {
      case 0:
        fragment = new NewWallpaperFragment();
        break;

      case 1:
        fragment = new PopularWallpaperFragment();
        break;

      case 2:
        fragment = new UnlockedWallpaperFragment();
        break;
    }

    return fragment;
  }

  @Override
  public int getCount() {
    return 3;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles[position];
  }
}
