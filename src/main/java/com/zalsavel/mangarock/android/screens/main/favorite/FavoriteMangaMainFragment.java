/*
 * Hosts the favorites screen as two swipeable tabs: all favorites, and the newly updated favorites
 * with a count badge. FavoritePagerAdapter creates or restores both child fragments, registers
 * itself as their listener, and in return refreshes both lists and the badge. The tab titles are
 * given custom views after the first layout, and their text brightness follows the swipe position.
 * Activity results reaching this fragment are passed on to each child.
 */
package com.zalsavel.mangarock.android.screens.main.favorite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.R;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseFragment;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

import java.util.List;

import zalsavel.Logger2;
import zalsavel.NewUpdatedCountAction;
import zalsavel.NewUpdatedCountErrorAction;
import io.reactivex.Observable;
import zalsavel.RxTransformers;

public class FavoriteMangaMainFragment extends BaseFragment {
    private static final Logger2 logger;

    static {
        logger = Logger2.builder().tag("FavoriteMangaMainFragment").build();
    }

    @Bind(2131689705)
    TabLayout mTabLayout;
    @Bind(2131689706)
    public ViewPager mViewPager;
    public FavoritePagerAdapter pagerAdapter;

    public static FavoriteMangaMainFragment newInstance(int initialTab) {
        Bundle args = new Bundle();
        // Any value outside 0 to 1 is replaced by 0 in onCreateView.
        args.putInt("child_tab", initialTab);
        FavoriteMangaMainFragment fragment = new FavoriteMangaMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static Logger2 getLogger() {
        return logger;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = this.getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // Children receive the result even when they started the activity through this parent; the
        // support library's fragment list can hold null slots, so those are skipped.
        if (fragments != null) {
            for (Fragment frag : fragments) {
                if (frag != null) frag.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View content = inflater.inflate(2130903148, container, false);
        ButterKnife.bind(this, content);
        pagerAdapter = new FavoritePagerAdapter(getChildFragmentManager(), getContext(), this);
        mViewPager.setAdapter(pagerAdapter);
        // Tabs are built only once the tab layout has been laid out, and the listener removes
        // itself so that this runs a single time.
        mTabLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5,
                                       int i6, int i7) {
                // setupWithViewPager recreates one tab per page, so the custom views must be
                // attached after this call.
                mTabLayout.setupWithViewPager(mViewPager);

                for (int index = 0; index < mTabLayout.getTabCount(); index++) {
                    TabLayout.Tab tab = mTabLayout.getTabAt(index);
                    tab.setCustomView(pagerAdapter.getTabCustomView(index));
                    // The tab of the page being shown starts fully white.
                    if (index == mViewPager.getCurrentItem()) {
                        TextView tabTitle = (TextView) tab.getCustomView().findViewById(R.id.text);
                        getResources();
                        tabTitle.setTextColor(0xFFFFFFFF);
                    }
                }
                mTabLayout.removeOnLayoutChangeListener(this);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Together with leftHalfShown, this remembers the last state drawn so that repeated
            // callbacks within the same half of a swipe skip recolouring.
            int lastPosition = -1;
            boolean leftHalfShown = false;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                boolean leftOffset = positionOffset < 0.5;
                // An offset of 0 means the pager has settled; the two tab colours are left as they
                // are.
                if (positionOffset <= 0 || (lastPosition == position && leftHalfShown == leftOffset)) {
                    return;
                }

                // With 2 tabs, position 1 has no right neighbour, so no pair is recoloured.
                if (mTabLayout == null || position+1 >= mTabLayout.getTabCount()) {
                    return;
                }

                lastPosition = position;
                TabLayout.Tab leftTab = mTabLayout.getTabAt(position);
                TabLayout.Tab rightTab = mTabLayout.getTabAt(position+1);
                TextView leftTabText = (TextView)leftTab.getCustomView().findViewById(R.id.text);
                TextView rightTabText = (TextView)rightTab.getCustomView().findViewById(R.id.text);


                // Example: position 0 at offset 0.3 keeps the left tab fully white and dims the
                // right tab to 0xAA alpha; at 0.6 the two are swapped.
                if (positionOffset < 0.5f) {
                    getResources();
                    leftTabText.setTextColor(0xFFFFFFFF);
                    getResources();
                    rightTabText.setTextColor(0xAAFFFFFF);
                    leftHalfShown = true;
                }
                else {
                    getResources();
                    rightTabText.setTextColor(0xFFFFFFFF);
                    getResources();
                    leftTabText.setTextColor(0xAAFFFFFF);
                    leftHalfShown = false;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageSelected(int position) {
            }
        });

        // Runs only on first creation; a restored pager keeps the page it was on.
        if (savedInstanceState == null) {
            // Out-of-range values such as 2 or -1 fall back to the first tab.
            int initialTab = getArguments().getInt("child_tab", 0);
            if (initialTab < 0 || initialTab > 1) {
                initialTab = 0;
            }
            mViewPager.setCurrentItem(initialTab, false);
        }
        return content;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            if (mainActivity.getSupportActionBar() != null) {
                mainActivity.getSupportActionBar().setTitle(2131165290);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Owns the two child fragments and acts as their listener. References to the children are
     * refreshed whenever the pager creates or restores a page.
     */
    public static final class FavoritePagerAdapter extends FragmentPagerAdapter implements NewUpdatedFavoriteMangaFragment.FavoriteListener, AllFavoriteMangaFragment.RefreshListener {
        Context context;
        BaseFragment parentFragment;
        AllFavoriteMangaFragment allFavoriteFragment;
        NewUpdatedFavoriteMangaFragment newUpdatedFragment;
        /**
         * Badge views exist only after getTabCustomView(1) has run; updateBadgeCount depends on
         * them.
         */
        TextView badgeView;
        View badgeContainer;

        public FavoritePagerAdapter(FragmentManager fm, Context context, FavoriteMangaMainFragment fragment) {
            super(fm);
            this.context = context;
            this.parentFragment = fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = AllFavoriteMangaFragment.newInstance();
                    // FragmentPagerAdapter calls getItem only when no fragment with that
                    // position's tag exists yet. Restored fragments are wired in instantiateItem.
                    allFavoriteFragment = (AllFavoriteMangaFragment) fragment;
                    allFavoriteFragment.listener = this;
                    break;

                case 1:
                    fragment = NewUpdatedFavoriteMangaFragment.newInstance();
                    newUpdatedFragment = (NewUpdatedFavoriteMangaFragment) fragment;
                    newUpdatedFragment.listener = this;
                    break;

                default:
                    fragment = new Fragment();
                    break;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Restored fragments skip getItem, so the listener is attached here as well, for both
            // newly created and restored pages.
            Object item = super.instantiateItem(container, position);
            if (item instanceof AllFavoriteMangaFragment) {
                allFavoriteFragment = (AllFavoriteMangaFragment) item;
                allFavoriteFragment.listener = this;
            } else if (item instanceof NewUpdatedFavoriteMangaFragment) {
                newUpdatedFragment = (NewUpdatedFavoriteMangaFragment) item;
                newUpdatedFragment.listener = this;
            }
            return item;
        }

        public View getTabCustomView(int position) {
            // Tab 0 always hides the badge, while tab 1 keeps its badge views so that
            // updateBadgeCount can show or hide them later.
            View tabView = LayoutInflater.from(context).inflate(2130903304, null);
            TextView tabText = (TextView)tabView.findViewById(R.id.text);
            switch (position) {
                case 0:
                    tabText.setText(2131165612);
                    tabView.findViewById(2131690104).setVisibility(View.GONE);
                    break;

                case 1:
                    tabText.setText(2131165613);
                    badgeView = (TextView) tabView.findViewById(2131689944);
                    badgeContainer = tabView.findViewById(2131690104);
                    badgeContainer.setVisibility(View.GONE);
                    break;
            }

            return tabView;
        }

        public void refreshFragments() {
            if (allFavoriteFragment != null) {
                allFavoriteFragment.saveScrollPosition();
                allFavoriteFragment.onRefreshRequested();
            }

            if (newUpdatedFragment != null) {
                newUpdatedFragment.saveScrollPosition();
                newUpdatedFragment.onRefreshRequested();
            }
        }

        @Override
        public void refreshFavorites() {
            // Refreshes nothing once the adapter has no parent; otherwise both tabs save their
            // scroll position and reload.
            if (parentFragment == null)
                return;

            if (allFavoriteFragment != null) {
                allFavoriteFragment.saveScrollPosition();
                allFavoriteFragment.onRefreshRequested();
            }

            if (newUpdatedFragment != null) {
                newUpdatedFragment.saveScrollPosition();
                newUpdatedFragment.onRefreshRequested();
            }
        }

        @Override
        public void refreshNewUpdatedCount() {
            if (parentFragment == null)
                return;

            // The query is tied to the parent's lifecycle and runs on an io thread; the result
            // goes to NewUpdatedCountAction, which holds this adapter.
            Observable<Boolean> observable = RepositoryManager.getInstance().getFavoriteRepository()
                    .getNumberNewUpdatedFavoriteMangas();
            Observable transformer = (Observable) parentFragment.bindToLifecycle().call(observable);
            ((Observable) RxTransformers.io().call(transformer))
                    .subscribe(
                            new NewUpdatedCountAction(this), new NewUpdatedCountErrorAction(this));
        }

        @Override
        public void updateBadgeCount(int count) {
            // A count of 5 shows "5" with the badge visible, while 0 or any negative count hides
            // it. badgeView must already have been set by getTabCustomView(1).
            if (count > 0) {
                badgeView.setText(String.valueOf(count));
                if (badgeContainer != null) {
                    badgeContainer.setVisibility(View.VISIBLE);
                }
            }
            else {
                if (badgeContainer != null) {
                    badgeContainer.setVisibility(View.GONE);
                }
            }
        }
    }
}
