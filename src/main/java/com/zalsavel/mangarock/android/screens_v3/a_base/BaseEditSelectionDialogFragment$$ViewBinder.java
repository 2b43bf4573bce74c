/*
 * Copies the selection dialog's toolbar from a bound root view into the target fragment, failing
 * at bind time if the id is missing, and nulls it again on unbind.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class BaseEditSelectionDialogFragment$$ViewBinder<T extends BaseEditSelectionDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
