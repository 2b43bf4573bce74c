/*
 * ButterKnife binder for SortHeaderItemHolder that finds the required sort_header view and stores
 * it, cast, in mSortHeader; unbind clears that field.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class SortHeaderItemHolder$$ViewBinder<T extends SortHeaderItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the view is absent instead of
    // returning null.
    view = finder.findRequiredView(source, R.id.sort_header, "field 'mSortHeader'");
    target.mSortHeader = finder.castView(view, R.id.sort_header, "field 'mSortHeader'");
  }

  @Override
  public void unbind(T target) {
    target.mSortHeader = null;
  }
}
