/*
 * Binds and releases the discover fragment's tab strip and pager for ButterKnife: bind looks up
 * each required view by id in the given root and casts it into the matching field, and unbind sets
 * both fields back to null.
 */
package com.zalsavel.mangarock.android.screens_v3.main.discover;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class MainDiscoverFragment$$ViewBinder<T extends MainDiscoverFragment>
    implements ButterKnife.ViewBinder<T>
{

    public MainDiscoverFragment$$ViewBinder()
    {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T maindiscoverfragment, Object obj)
    {
        // findRequiredView fails with the quoted field description if the id is absent, so a
        // layout missing either view stops binding here.
        maindiscoverfragment.mTabLayout = (TabLayout)finder.castView((View)finder.findRequiredView(obj, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
        maindiscoverfragment.mViewPager = (ViewPager)finder.castView((View)finder.findRequiredView(obj, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T maindiscoverfragment)
    {
        maindiscoverfragment.mTabLayout = null;
        maindiscoverfragment.mViewPager = null;
    }
}
