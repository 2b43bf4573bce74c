/*
 * Hosts a three-tab featured screen. onCreateView inflates the layout, binds the tab layout and
 * pager, and installs FeaturedPagerAdapter. The adapter's getItem and instantiateItem keep
 * references to the For You, Popular and Right Now page fragments. onActivityResult uses those
 * cached references to reload each live page when request code 9002 returns result 100 or 101. The
 * tabs are linked to the pager only after the tab layout's first layout pass, and attaching to a
 * MainActivity sets the action bar title.
 */
package com.zalsavel.mangarock.android.screens.main.featured;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.screens.BaseActivity;
import com.zalsavel.mangarock.android.screens.BaseFragment;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public class FeaturedMainFragment extends BaseFragment {
    @Bind(R.id.tab_layout) TabLayout mTabLayout;
    @Bind(R.id.view_pager) ViewPager mViewPager;
    private FeaturedPagerAdapter pagerAdapter;

    public static FeaturedMainFragment newInstance() {
        FeaturedMainFragment fragment = new FeaturedMainFragment();
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // pagerAdapter exists only after onCreateView, so a result arriving before the view is
        // built is ignored. A page the adapter has not created yet has a null field and is
        // skipped.
        if (requestCode == 9002 && (resultCode == 101 || resultCode == 100) && this.pagerAdapter != null) {
            FeaturedPagerAdapter adapter = this.pagerAdapter;
            if (adapter.forYouFragment != null) {
                adapter.forYouFragment.reloadList();
            }
            if (adapter.popularFragment != null) {
                adapter.popularFragment.reloadGrid();
            }
            if (adapter.rightNowFragment != null) {
                adapter.rightNowFragment.reloadGrid();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            // getSupportActionBar returns null when the activity has no action bar, so the title
            // is set only when one exists.
            if (mainActivity.getSupportActionBar() != null) {
                mainActivity.getSupportActionBar().setTitle(R.string.discover_name);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_featured_main, viewGroup, false);
        ButterKnife.bind(this, view);
        // Pages are nested under the child fragment manager. getItem searches that same manager
        // for existing pages.
        this.pagerAdapter = new FeaturedPagerAdapter(getChildFragmentManager(), getContext());
        this.mViewPager.setAdapter(this.pagerAdapter);
        // A limit of 5 exceeds the three pages, so once created every page stays instantiated
        // instead of being destroyed and rebuilt as the user swipes.
        this.mViewPager.setOffscreenPageLimit(5);
        // setupWithViewPager waits for the tab layout's first layout change. The listener then
        // removes itself, so the tabs are built from getPageTitle only once.
        this.mTabLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                FeaturedMainFragment.this.mTabLayout.setupWithViewPager(FeaturedMainFragment.this.mViewPager);
                FeaturedMainFragment.this.mTabLayout.removeOnLayoutChangeListener(this);
            }
        });
        return view;
    }

    @Override
    protected final boolean isTabbed() {
        return true;
    }

    /**
     * Supplies the three pages and caches one instance of each in package-visible fields that the
     * enclosing fragment reads in onActivityResult. getItem or instantiateItem fills the fields,
     * and nothing in this class clears them.
     */
    private static final class FeaturedPagerAdapter extends FragmentStatePagerAdapter {
        Context context;
        FragmentManager fragmentManager;
        ForYouFeaturedFragment forYouFragment;
        PopularFeaturedFragment popularFragment;
        RightNowFeaturedFragment rightNowFragment;

        public FeaturedPagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            this.fragmentManager = fragmentManager;
            this.context = context;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return this.context.getString(R.string.trending_featured_category_foryou);
                case 1:
                    return this.context.getString(R.string.trending_featured_category_popular);
                case 2:
                    return this.context.getString(R.string.trending_featured_category_right_now);
                default:
                    return super.getPageTitle(position);
            }
        }

        @Override
        public final int getCount() {
            // Three, matching the cases handled in getPageTitle, getItem and instantiateItem.
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages restored from saved state are handed back here without a call to getItem, so
            // the cached fields are filled from whatever instance the pager returns.
            Object item = super.instantiateItem(container, position);
            // Both position and runtime type must match, so an item of an unexpected type at a
            // position leaves that cached field unchanged.
            if (position == 0 && item instanceof ForYouFeaturedFragment) {
                this.forYouFragment = (ForYouFeaturedFragment) item;
            } else if (position == 1 && item instanceof PopularFeaturedFragment) {
                this.popularFragment = (PopularFeaturedFragment) item;
            } else if (position == 2 && item instanceof RightNowFeaturedFragment) {
                this.rightNowFragment = (RightNowFeaturedFragment) item;
            }
            return item;
        }

        @Override
        public final Fragment getItem(int position) {
            // Each case returns the cached page if set, otherwise reuses the first matching
            // fragment in the manager, and only then creates a new one. For example, a first call
            // with position 1 and an empty manager creates a PopularFeaturedFragment and stores it
            // in popularFragment, so later calls return that same instance.
            Fragment fragment;
            switch (position) {
                case 0:
                    if (this.forYouFragment == null) {
                        // An existing instance in the adapter's fragment manager is reused before
                        // a new one is made.
                        this.forYouFragment = (ForYouFeaturedFragment) findFragment(this.fragmentManager, ForYouFeaturedFragment.class);
                        if (this.forYouFragment == null) {
                            this.forYouFragment = ForYouFeaturedFragment.newInstance();
                        }
                    }
                    fragment = this.forYouFragment;
                    break;
                case 1:
                    if (this.popularFragment == null) {
                        this.popularFragment = (PopularFeaturedFragment) findFragment(this.fragmentManager, PopularFeaturedFragment.class);
                        if (this.popularFragment == null) {
                            this.popularFragment = PopularFeaturedFragment.newInstance();
                        }
                    }
                    fragment = this.popularFragment;
                    break;
                case 2:
                    if (this.rightNowFragment == null) {
                        this.rightNowFragment = (RightNowFeaturedFragment) findFragment(this.fragmentManager, RightNowFeaturedFragment.class);
                        if (this.rightNowFragment == null) {
                            this.rightNowFragment = RightNowFeaturedFragment.newInstance();
                        }
                    }
                    fragment = this.rightNowFragment;
                    break;
                default:
                    // Positions outside 0 to 2 get a fresh empty Fragment that is not cached;
                    // getCount keeps the pager from asking for them.
                    fragment = new Fragment();
                    break;
            }
            return fragment;
        }

        /**
         * Returns the first fragment that cls.isInstance accepts, so a subclass also matches. It
         * returns null when the manager or its fragment list is null or nothing matches.
         */
        private static Fragment findFragment(FragmentManager fragmentManager, Class cls) {
            if (fragmentManager == null || fragmentManager.getFragments() == null) {
                return null;
            }
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (cls.isInstance(fragment)) {
                    return fragment;
                }
            }
            return null;
        }
    }
}
