/*
 * Binds the two views of RecentMainFragment by id and clears them again. bind looks up the tab
 * layout and the pager in the given source with findRequiredView, naming the field in its message,
 * and casts each view. unbind sets both fields back to null so the fragment keeps no views after
 * unbinding.
 */
package com.zalsavel.mangarock.android.screens.main.recent;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

public class RecentMainFragment$$ViewBinder<T extends RecentMainFragment> implements ButterKnife.ViewBinder<T> {
	public RecentMainFragment$$ViewBinder() {
	}

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, 2131689705,
				"field 'mTabLayout'"), 2131689705, "field 'mTabLayout'");
		target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, 2131689706,
				"field 'mViewPager'"), 2131689706, "field 'mViewPager'");
	}

	@Override
	public void unbind(T target) {
		((RecentMainFragment) target).mTabLayout = null;
		((RecentMainFragment) target).mViewPager = null;
	}
}
