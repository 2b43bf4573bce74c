/*
 * Binds the toolbar view into FavoriteNewUpdatesActivity.mToolbar on bind and clears it on unbind;
 * findRequiredView fails if R.id.toolbar is absent from the layout.
 */
package com.zalsavel.mangarock.android.screens_v3.main.favorite.updates;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class FavoriteNewUpdatesActivity$$ViewBinder<T extends FavoriteNewUpdatesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
