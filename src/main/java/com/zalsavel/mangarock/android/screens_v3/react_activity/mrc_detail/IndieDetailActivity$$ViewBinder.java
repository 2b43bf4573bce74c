/*
 * Binds the activity's mToolbar field to the view with id toolbar when binding runs, and clears
 * the field again on unbind.
 */
package com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class IndieDetailActivity$$ViewBinder<T extends IndieDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no toolbar view, so the layout must contain one.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    // Clearing the field lets the toolbar view be released along with its layout.
    target.mToolbar = null;
  }
}
