/*
 * Looks up the toolbar and the start-browsing button in the activity's view tree and stores them
 * on bind, then clears both fields on unbind.
 */
package com.zalsavel.mangarock.android.screens.wallpaper;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class WallpaperBootstrapActivity$$ViewBinder<T extends com.zalsavel.mangarock.android.screens.wallpaper.WallpaperBootstrapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name when its id is missing from the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The button id comes from the app module's R class while the toolbar id comes from the other
    // one, matching the activity's own annotations.
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.btn_wallpaper_start_browsing, "field 'mBtnStartBrowsing'");
    target.mBtnStartBrowsing = finder.castView(view, com.zalsavel.mangarock.android.app.R.id.btn_wallpaper_start_browsing, "field 'mBtnStartBrowsing'");
  }

  @Override public void unbind(T target) {
    // Both references are nulled so the views can be released after unbinding.
    target.mToolbar = null;
    target.mBtnStartBrowsing = null;
  }
}
