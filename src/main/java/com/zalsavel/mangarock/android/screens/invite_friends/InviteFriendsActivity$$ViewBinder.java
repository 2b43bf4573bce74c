/*
 * Binds InviteFriendsActivity's views. The title and share description are required. The two
 * descriptions, two friend avatars and the friend and rock counters are optional and are left null
 * when the layout lacks them. The required share button calls onButtonShareClick through a
 * debouncing listener. unbind nulls all eight fields but leaves that listener on the button.
 */
package com.zalsavel.mangarock.android.screens.invite_friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.R;

public class InviteFriendsActivity$$ViewBinder<T extends InviteFriendsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if R.id.title is missing from the layout.
        target.mTitleTextView = (TextView) finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitleTextView'"), R.id.title, "field 'mTitleTextView'");
        // findOptionalView returns null for an absent id. The activity's null checks on these
        // fields depend on that.
        target.mDescriptionTextView = (TextView) finder.castView(finder.findOptionalView(source, R.id.desc, null), R.id.desc, "field 'mDescriptionTextView'");
        target.mDescriptionTextView3 = (TextView) finder.castView(finder.findOptionalView(source, R.id.desc3, null), R.id.desc3, "field 'mDescriptionTextView3'");
        target.mFriendImageView1 = (ImageView) finder.castView(finder.findOptionalView(source, R.id.friend_avatar1, null), R.id.friend_avatar1, "field 'mFriendImageView1'");
        target.mFriendImageView2 = (ImageView) finder.castView(finder.findOptionalView(source, R.id.friend_avatar2, null), R.id.friend_avatar2, "field 'mFriendImageView2'");
        target.mFriendsTextView = (TextView) finder.castView(finder.findOptionalView(source, R.id.friend_count, null), R.id.friend_count, "field 'mFriendsTextView'");
        target.mRocksTextView = (TextView) finder.castView(finder.findOptionalView(source, R.id.rock_count, null), R.id.rock_count, "field 'mRocksTextView'");
        target.mShareTextView = (TextView) finder.castView(finder.findRequiredView(source, R.id.share_desc, "field 'mShareTextView'"), R.id.share_desc, "field 'mShareTextView'");
        View view;
        // The share button is required even though no field keeps it. Its only role here is to
        // receive the click listener.
        view = finder.findRequiredView(source, R.id.btn_share, "method 'onButtonShareClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onButtonShareClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // All eight bound fields are cleared, the optional ones included.
        target.mTitleTextView = null;
        target.mDescriptionTextView = null;
        target.mDescriptionTextView3 = null;
        target.mFriendImageView1 = null;
        target.mFriendImageView2 = null;
        target.mFriendsTextView = null;
        target.mRocksTextView = null;
        target.mShareTextView = null;
    }
}
