/*
 * Pages through the shared wallpaper list held by WallpaperHelper. It creates one
 * WallpaperDetailFragment per position and tracks the live fragments by position.
 */
package zalsavel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailFragment;
import com.zalsavel.mangarock.android.utils.WallpaperHelper;

import java.util.List;

public final class WallpaperDetailPagerAdapter extends FragmentStatePagerAdapter {

    public WallpaperDetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Holds only instantiated pages: entries are added in instantiateItem and removed in
     * destroyItem. A lookup for a position without a live page returns null.
     */
    public SparseArray<Fragment> fragments = new SparseArray<>();

    @Override
    public final Fragment getItem(int position) {
        return WallpaperDetailFragment.newInstance(position);
    }

    @Override
    public final int getCount() {
        List<Wallpaper> wallpapers = WallpaperHelper.getInstance().wallpapers;
        // The count follows the helper's list each time it is asked, and a null list gives zero
        // pages.
        return wallpapers == null ? 0 : wallpapers.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public final int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed on
        // notifyDataSetChanged, so the fragments are rebuilt.
        return POSITION_NONE;
    }

}
