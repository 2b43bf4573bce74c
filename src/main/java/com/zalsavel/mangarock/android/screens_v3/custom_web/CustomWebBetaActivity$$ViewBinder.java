/*
 * Extends the base binder for CustomWebBetaActivity. After the toolbar, progress bar and web view,
 * it binds the four bottom-bar views. It also routes the action button's clicks to onActionClick
 * through a debouncing listener. Unbind clears the base fields first, then the bottom-bar fields.
 * Each of these ids is required in the layout that getLayoutResId returns.
 */
package com.zalsavel.mangarock.android.screens_v3.custom_web;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CustomWebBetaActivity$$ViewBinder<T extends CustomWebBetaActivity> extends BaseCustomWebActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    target.mBottomContainer = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.bottom_beta_container, "field 'mBottomContainer'");
    // One lookup serves both the field and the click listener, so the error text names the field
    // and the method.
    View view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.bottom_beta_action, "field 'mButtonAction' and method 'onActionClick'");
    target.mButtonAction = finder.castView(view, com.zalsavel.mangarock.android.app.R.id.bottom_beta_action, "field 'mButtonAction'");
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so a fast double tap runs onActionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onActionClick();
      }
    });
    target.mTextViewDone = finder.castView(finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.bottom_beta_done, "field 'mTextViewDone'"), com.zalsavel.mangarock.android.app.R.id.bottom_beta_done, "field 'mTextViewDone'");
    // Bound as a plain View with no cast, matching the View type of its field.
    target.mProgressBottom = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.bottom_beta_loading, "field 'mProgressBottom'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mBottomContainer = null;
    target.mButtonAction = null;
    target.mTextViewDone = null;
    target.mProgressBottom = null;
  }
}
