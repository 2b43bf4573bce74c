/*
 * Binds PreLoadNextChapterActivity's toolbar and three radio buttons to its fields, then wires
 * three container views to the activity's onWifiClick, onAlwaysClick and onNeverClick handlers.
 * bind must run before any of those fields is read. unbind clears the four fields afterwards.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.R;

public class PreLoadNextChapterActivity$$ViewBinder<T extends PreLoadNextChapterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error naming the quoted field if the id is not in source, so the
    // layout must contain every id bound here; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.data_saver_only_preload_next_chapter_wifi, "field 'mOnlyPreloadOnWifi'");
    target.mOnlyPreloadOnWifi = finder.castView(view, com.zalsavel.mangarock.android.app.R.id.data_saver_only_preload_next_chapter_wifi, "field 'mOnlyPreloadOnWifi'");
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.data_saver_always_preload_next_chapter, "field 'mAlwaysPreload'");
    target.mAlwaysPreload = finder.castView(view, com.zalsavel.mangarock.android.app.R.id.data_saver_always_preload_next_chapter, "field 'mAlwaysPreload'");
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.data_saver_never_preload_next_chapter, "field 'mNeverPreload'");
    target.mNeverPreload = finder.castView(view, com.zalsavel.mangarock.android.app.R.id.data_saver_never_preload_next_chapter, "field 'mNeverPreload'");
    // The click handlers sit on the container rows, not on the radio buttons, so a tap anywhere in
    // a row calls the handler; the debouncing listener drops rapid repeated clicks.
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.data_saver_only_preload_next_chapter_wifi_container, "method 'onWifiClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWifiClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.data_saver_always_preload_next_chapter_container, "method 'onAlwaysClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlwaysClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.data_saver_never_preload_next_chapter_container, "method 'onNeverClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeverClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on their views.
    target.mToolbar = null;
    target.mOnlyPreloadOnWifi = null;
    target.mAlwaysPreload = null;
    target.mNeverPreload = null;
  }
}
