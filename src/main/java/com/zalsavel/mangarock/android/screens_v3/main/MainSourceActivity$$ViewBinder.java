/*
 * Binds the toolbar_title view of a MainSourceActivity into its mToolbarTitle field and clears
 * that field on unbind; findRequiredView fails when the view is absent, naming the quoted field in
 * its message.
 */
package com.zalsavel.mangarock.android.screens_v3.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class MainSourceActivity$$ViewBinder<T extends MainSourceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
  }

  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
  }
}
