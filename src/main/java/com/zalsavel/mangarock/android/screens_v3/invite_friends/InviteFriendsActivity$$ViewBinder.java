/*
 * Wires the views of InviteFriendsActivity's current layout into its fields and sends taps on the
 * share button to onButtonShareClick, while unbind clears the same fields again. The title,
 * description and share-code views are required. The two avatars and the friends and rocks
 * counters are looked up as optional, because the activity binds against two different layouts and
 * only one of them has these views.
 */
package com.zalsavel.mangarock.android.screens_v3.invite_friends;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;

public class InviteFriendsActivity$$ViewBinder<T extends com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.txt_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.txt_description, "field 'mDescriptionTextView'");
    target.mDescriptionTextView = finder.castView(view, R.id.txt_description, "field 'mDescriptionTextView'");
    view = finder.findRequiredView(source, R.id.txt_share_code, "field 'mShareTextView'");
    target.mShareTextView = finder.castView(view, R.id.txt_share_code, "field 'mShareTextView'");
    // Optional lookups return null instead of failing when the view is missing, so these four
    // fields stay null on a layout that lacks them, and the activity checks them before use.
    view = finder.findOptionalView(source, R.id.invite_avatar1, null);
    target.mAvatar1 = finder.castView(view, R.id.invite_avatar1, "field 'mAvatar1'");
    view = finder.findOptionalView(source, R.id.invite_avatar2, null);
    target.mAvatar2 = finder.castView(view, R.id.invite_avatar2, "field 'mAvatar2'");
    view = finder.findOptionalView(source, R.id.txt_friends, null);
    target.mFriendsTextView = finder.castView(view, R.id.txt_friends, "field 'mFriendsTextView'");
    view = finder.findOptionalView(source, R.id.txt_rocks, null);
    target.mRocksTextView = finder.castView(view, R.id.txt_rocks, "field 'mRocksTextView'");
    view = finder.findRequiredView(source, R.id.btn_share, "method 'onButtonShareClick'");
    // The debouncing listener ignores a second tap delivered before the first is handled, so a
    // quick double tap does not open the share chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onButtonShareClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
    target.mShareTextView = null;
    target.mAvatar1 = null;
    target.mAvatar2 = null;
    target.mFriendsTextView = null;
    target.mRocksTextView = null;
  }
}
