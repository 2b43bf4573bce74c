/*
 * Binds the avatar, check mark, description and date views of one invite-history row into an
 * InviteHistoryHolder. All four are required, so an item layout missing one of these ids fails at
 * bind time.
 */
package com.zalsavel.mangarock.android.screens_v3.invite_friends;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class InviteHistoryHolder$$ViewBinder<T extends com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteHistoryHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.img_check, "field 'mImageViewCheck'");
    target.mImageViewCheck = finder.castView(view, R.id.img_check, "field 'mImageViewCheck'");
    view = finder.findRequiredView(source, R.id.text_description, "field 'mTextDes'");
    target.mTextDes = finder.castView(view, R.id.text_description, "field 'mTextDes'");
    view = finder.findRequiredView(source, R.id.text_date, "field 'mTextDate'");
    target.mTextDate = finder.castView(view, R.id.text_date, "field 'mTextDate'");
  }

  /**
   * Clears the four row fields. bind and unbind touch the same set, so adding a field to the
   * holder means changing both.
   */
  @Override
  public void unbind(T target) {
    target.mAvatar = null;
    target.mImageViewCheck = null;
    target.mTextDes = null;
    target.mTextDate = null;
  }
}
