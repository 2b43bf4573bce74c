package com.zalsavel.mangarock.android.manga_info.list_author;

import android.view.View;

import com.zalsavel.mangarock.android.R;

public class AuthorListActivity$$ViewBinder<T extends com.zalsavel.mangarock.android.manga_info.list_author.AuthorListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the toolbar id is absent. The field name is only used in the
    // error message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  /**
   * Drops the view reference after unbinding.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
