/*
 * View click listener that hands the clicked view and the captured InviteFriendsActivity to the
 * static handleClick method, holding a strong activity reference while the listener lives.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;

@SuppressWarnings("unused")
public final class InviteFriendsClickListener implements View.OnClickListener {

    private final InviteFriendsActivity activity;

    public InviteFriendsClickListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InviteFriendsActivity.handleClick(activity, v);
    }
}
