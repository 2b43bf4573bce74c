/*
 * Copies the view with id grid_layout_statuses into the holder's mStatusGroup field on bind,
 * failing if that view is missing, and clears the field again on unbind.
 */
package com.zalsavel.mangarock.android.screens_v3.search.filter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class FilterNormalHolder$$ViewBinder<T extends FilterNormalHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_layout_statuses, "field 'mStatusGroup'");
    target.mStatusGroup = finder.castView(view, R.id.grid_layout_statuses, "field 'mStatusGroup'");
  }

  @Override public void unbind(T target) {
    target.mStatusGroup = null;
  }
}
