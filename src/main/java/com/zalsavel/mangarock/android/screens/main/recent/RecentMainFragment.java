/*
 * Hosts the recent screen: a tab bar over a two-page pager, with the current-device list first and
 * the other-device list second. onCreateView inflates the layout, binds the views and gives the
 * pager an adapter built on the child fragment manager. The tabs are wired to the pager once, on
 * the tab layout's first layout change. Later resumes reload both lists, but the first resume
 * after a view is created does not. Activity results are forwarded to every child fragment, and
 * attaching to MainActivity sets the action bar title.
 */
package com.zalsavel.mangarock.android.screens.main.recent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.screens.BaseFragment;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

import java.util.Iterator;
import java.util.List;

public class RecentMainFragment extends BaseFragment {

	/**
	 * True from view creation until the first onResume, so that first resume skips reloading the
	 * lists.
	 */
	boolean firstResume = true;
	RecentPagerAdapter pagerAdapter;
	/**
	 * Package-private so the ViewBinder in this package can assign both fields directly and null
	 * them on unbind.
	 */
	@Bind(2131689705)
	TabLayout mTabLayout;
	@Bind(2131689706)
	ViewPager mViewPager;

	public static RecentMainFragment newInstance() {
		return new RecentMainFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(2130903148, container, false);
		// Has to run before the views are used below, because it fills mTabLayout and mViewPager.
		ButterKnife.bind(this, view);

		// The tab fragments live in the child manager, which is also where onActivityResult finds
		// them to forward results.
		FragmentManager fragmentManager = getChildFragmentManager();
		pagerAdapter = new RecentPagerAdapter(fragmentManager, getContext());

		mViewPager.setAdapter(pagerAdapter);

		// Wiring waits for the first layout change, and the listener removes itself so that
		// setupWithViewPager runs once per created view.
		mTabLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				mTabLayout.setupWithViewPager(mViewPager);
				mTabLayout.removeOnLayoutChangeListener(this);
			}
		});

		// Reset here as well, because the fragment can outlive its view; a recreated view again
		// skips the reload on its next resume.
		firstResume = true;
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both list references are set only when the adapter builds the pages, so either one may
		// still be null.
		if (!firstResume && pagerAdapter != null) {
			RecentPagerAdapter adapter = pagerAdapter;
			if (adapter.currentDeviceFragment != null) {
				adapter.currentDeviceFragment.reload();
			}
			if (adapter.otherDeviceFragment != null) {
				adapter.otherDeviceFragment.reload();
			}
		}
		firstResume = false;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded by hand to every child fragment, and null entries in the list are
		// skipped.
		List fragments = this.getChildFragmentManager().getFragments();
		if (fragments != null) {
			Iterator iterator = fragments.iterator();

			while (iterator.hasNext()) {
				Fragment fragment;
				if ((fragment = (Fragment) iterator.next()) != null) {
					fragment.onActivityResult(requestCode, resultCode, data);
				}
			}
		}

	}

	@Override
	protected final boolean hasTabs() {
		return true;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The title is set only when the host is MainActivity and it has an action bar.
		if (activity instanceof MainActivity) {
			MainActivity main = ((MainActivity) activity);
			if (main.getSupportActionBar() != null) {
				main.getSupportActionBar().setTitle(2131165301);
			}
		}
	}

	/**
	 * Keeps references to the two list fragments it creates so that onResume can reload them.
	 */
	private final static class RecentPagerAdapter extends FragmentPagerAdapter {
		Context context;
		RecentListFragment currentDeviceFragment;
		RecentListFragment otherDeviceFragment;

		public RecentPagerAdapter(FragmentManager fm, Context context) {
			super(fm);
			this.context = context;
		}

		@Override
		public final Fragment getItem(int position) {
			// Each call creates a new list fragment and replaces the stored reference for that
			// position.
			switch (position) {
				case 0:
					currentDeviceFragment = RecentCurrentDeviceFragment.newInstance();
					return currentDeviceFragment;
				case 1:
					otherDeviceFragment = RecentOtherDeviceFragment.newInstance();
					return otherDeviceFragment;
			}
			// Reached only for positions other than 0 and 1.
			return new Fragment();
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			switch (position) {
				case 0:
					return context.getString(2131165830);
				case 1:
					return context.getString(2131165829);
			}
			return "";
		}

		@Override
		public final int getCount() {
			// Fixes the pager at two pages, matching the two cases in getItem and getPageTitle.
			return 2;
		}
	}
}
