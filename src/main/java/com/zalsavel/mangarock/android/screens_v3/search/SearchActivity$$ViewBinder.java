/*
 * Binds the toolbar view into SearchActivity.mToolbar for ButterKnife. bind looks up the required
 * R.id.toolbar view and casts it to Toolbar, and unbind clears the field again.
 */
package com.zalsavel.mangarock.android.screens_v3.search;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
