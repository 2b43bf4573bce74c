package com.zalsavel.mangarock.android.manga_info.list_author;

import android.view.View;

import com.zalsavel.mangarock.android.app.R;

public class AuthorListHolder$$ViewBinder<T extends com.zalsavel.mangarock.android.manga_info.list_author.AuthorListHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required. A missing id throws, and the field name appears in the message.
    view = finder.findRequiredView(source, R.id.author_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.author_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.author_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.author_name, "field 'mTextName'");
  }

  /**
   * Clears both view references when unbinding.
   */
  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mTextName = null;
  }
}
