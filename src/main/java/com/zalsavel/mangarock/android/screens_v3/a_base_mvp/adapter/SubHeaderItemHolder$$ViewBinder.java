/*
 * ButterKnife binder for SubHeaderItemHolder that finds the required sub_header view and stores
 * it, cast, in mSubHeader; unbind clears that field.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class SubHeaderItemHolder$$ViewBinder<T extends SubHeaderItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the view is absent instead of
    // returning null.
    view = finder.findRequiredView(source, R.id.sub_header, "field 'mSubHeader'");
    target.mSubHeader = finder.castView(view, R.id.sub_header, "field 'mSubHeader'");
  }

  @Override
  public void unbind(T target) {
    target.mSubHeader = null;
  }
}
