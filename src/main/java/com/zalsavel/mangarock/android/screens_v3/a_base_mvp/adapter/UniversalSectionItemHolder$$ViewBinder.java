/*
 * ButterKnife binder for UniversalSectionItemHolder that finds the required text view and stores
 * it, cast, in mSectionName; unbind clears that field.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class UniversalSectionItemHolder$$ViewBinder<T extends UniversalSectionItemHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the view is absent instead of
    // returning null.
    view = finder.findRequiredView(source, R.id.text, "field 'mSectionName'");
    target.mSectionName = finder.castView(view, R.id.text, "field 'mSectionName'");
  }

  @Override
  public void unbind(T target) {
    target.mSectionName = null;
  }
}
