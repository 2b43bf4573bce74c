/*
 * Pages the for-you onboarding screens: one child page per entry in
 * ForYouOnBoardingChildFragment.boardingResources, followed by a single closing page.
 */
package zalsavel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.on_boarding.ForYouOnBoardingChildFragment;
import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.on_boarding.ForYouOnBoardingLastFragment;

public final class ForYouOnBoardingPagerAdapter extends FragmentStatePagerAdapter {
    public final int getCount() {
        return ForYouOnBoardingChildFragment.boardingResources.length + 1;
    }

    public final Fragment getItem(int position) {
        // The last index gets the closing fragment; with 3 resources getCount is 4, positions 0 to
        // 2 are child pages and 3 is the closing page.
        if (position == getCount() - 1) {
            return new ForYouOnBoardingLastFragment();
        }
        return ForYouOnBoardingChildFragment.newInstance(position);
    }

    public ForYouOnBoardingPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
