/*
 * Binds the toolbar, progress bar and web view of a BaseCustomWebActivity to its fields by id, and
 * sets them back to null on unbind. findRequiredView throws when a layout lacks one of these ids,
 * so every layout given by getLayoutResId must contain all three.
 */
package com.zalsavel.mangarock.android.screens_v3.custom_web;

import butterknife.ButterKnife;

public class BaseCustomWebActivity$$ViewBinder<T extends BaseCustomWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The toolbar id comes from the com.zalsavel.mangarock.android R class, while the other two
    // come from the app R class, matching the @Bind annotations on the fields.
    target.mToolbar = finder.castView(finder.findRequiredView(source, com.zalsavel.mangarock.android.R.id.toolbar, "field 'mToolbar'"), com.zalsavel.mangarock.android.R.id.toolbar, "field 'mToolbar'");
    target.mProgressBar = finder.castView(finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.progress, "field 'mProgressBar'"), com.zalsavel.mangarock.android.app.R.id.progress, "field 'mProgressBar'");
    target.mWebView = finder.castView(finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.web_view, "field 'mWebView'"), com.zalsavel.mangarock.android.app.R.id.web_view, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mProgressBar = null;
    target.mWebView = null;
  }
}
