/*
 * Supplies the three discover tabs to a ViewPager: position 0 is ForYouFragment, 1 is
 * AllMangaFragment and 2 is LatestUpdateFragment, each created new when the pager asks for it. Tab
 * titles come from the array passed in, indexed by position.
 */
package zalsavel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalsavel.mangarock.android.screens_v3.main.discover.all.AllMangaFragment;
import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import com.zalsavel.mangarock.android.screens_v3.main.discover.latest_update.LatestUpdateFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;

@SuppressWarnings({"deprecation", "Range"})
public final class DiscoverPagerAdapter extends FragmentPagerAdapter {
    // Read by position in getPageTitle, so it needs at least three entries.
    private String[] pageTitles;

    public DiscoverPagerAdapter(FragmentManager fragmentManager, String[] pageTitles) {
        super(fragmentManager);
        this.pageTitles = pageTitles;
    }

    @Override
    public Fragment getItem(int i) {
        RxFragment fragment;
        // Any position outside 0 to 2 yields null; getCount keeps the pager to those three.
        switch (i) {
            case 0:
                fragment = new ForYouFragment();
                break;
            case 1:
                fragment = new AllMangaFragment();
                break;
            case 2:
                fragment = new LatestUpdateFragment();
                break;
            default:
                fragment = null;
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
        // A position past the array's end throws ArrayIndexOutOfBoundsException.
        return pageTitles[position];
    }
}
