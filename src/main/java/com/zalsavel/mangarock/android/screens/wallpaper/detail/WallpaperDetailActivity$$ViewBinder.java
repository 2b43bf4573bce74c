/*
 * Connects the wallpaper detail screen's layout to its activity. bind() looks up each required
 * view by id, casts it where the field has a specific type, and stores it in the matching field.
 * It also attaches click handlers for the set-wallpaper and save buttons. unbind() clears the six
 * view fields so the activity stops holding its views.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.detail;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;

// Generated code from Butter Knife. Do not modify!
public class WallpaperDetailActivity$$ViewBinder<T extends WallpaperDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that includes the quoted description if the id is absent
   * from the inflated layout. This means every one of these views must exist in
   * activity_wallpaper_detail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wallpaper_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.wallpaper_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, com.zalsavel.mangarock.android.R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.wallpaper_detail_locked, "field 'mBottomBarLocked'");
    target.mBottomBarLocked = view;
    view = finder.findRequiredView(source, R.id.wallpaper_detail_unlocked, "field 'mBottomBarUnlocked'");
    target.mBottomBarUnlocked = view;
    view = finder.findRequiredView(source, R.id.wallpaper_bottom_bar_container, "field 'mBottomBarContainer'");
    target.mBottomBarContainer = view;
    view = finder.findRequiredView(source, R.id.btn_Unlock_for_rock, "field 'mButtonUnlockForRock'");
    target.mButtonUnlockForRock = finder.castView(view, R.id.btn_Unlock_for_rock, "field 'mButtonUnlockForRock'");
    view = finder.findRequiredView(source, R.id.btn_wallpaper_set_wallpaper, "method 'onButtonSetWallpaperClick'");
    // The debounced listener keeps a rapid double tap from running the handler twice before the
    // first tap is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonSetWallpaperClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_wallpaper_save, "method 'onButtonSaveWallpaperClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonSaveWallpaperClick();
      }
    });
  }

  /**
   * Only the fields are cleared here. The two click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mToolbar = null;
    target.mBottomBarLocked = null;
    target.mBottomBarUnlocked = null;
    target.mBottomBarContainer = null;
    target.mButtonUnlockForRock = null;
  }
}
