/*
 * Binds a FeaturedMainFragment's tab layout and view pager by id, casting each into its field, and
 * unbind sets both fields back to null so the fragment no longer holds the views. findRequiredView
 * takes a description of the field for use when a view cannot be found.
 */
package com.zalsavel.mangarock.android.screens.main.featured;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class FeaturedMainFragment$$ViewBinder<T extends FeaturedMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        t.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(obj, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
        t.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(obj, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T t) {
        t.mTabLayout = null;
        t.mViewPager = null;
    }
}
