/*
 * Copies the toolbar, tab layout and view pager from the activity's layout into its @Bind fields,
 * and clears them on unbind. A missing id fails and names the quoted field.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class MainWallpaperActivity$$ViewBinder<T extends MainWallpaperActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The toolbar id comes from a different R class than the tab and pager ids, matching the ids
    // in the activity's @Bind annotations.
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.tabs, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, com.zalsavel.mangarock.android.app.R.id.tabs, "field 'mTabLayout'");
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, com.zalsavel.mangarock.android.app.R.id.view_pager, "field 'mViewPager'");
  }

  @Override 
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
