/*
 * Binds CrossSearchActivity's toolbar: bind looks up the required toolbar view in the source and
 * assigns it to mToolbar, and unbind resets that field to null.
 */
package com.zalsavel.mangarock.android.screens_v3.search.across;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class CrossSearchActivity$$ViewBinder<T extends CrossSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
  }
}
