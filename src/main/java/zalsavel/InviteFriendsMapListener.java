/*
 * Invitation callback that passes the loaded links map, along with the held activity, to the
 * activity's static showInviteLinks.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;

import java.util.Map;

public final class InviteFriendsMapListener implements FriendInvitation.InvitationCallback {
    private final InviteFriendsActivity activity;

    public InviteFriendsMapListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLinksLoaded(Map links) {
        // The map is passed on as received, with no check or copy.
        InviteFriendsActivity.showInviteLinks(this.activity, links);
    }
}
