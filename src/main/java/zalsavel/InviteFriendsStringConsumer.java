/*
 * Forwards an invite link string emitted by an Rx stream to
 * InviteFriendsActivity.handleInviteLink, for the activity captured when this consumer was
 * created.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;
import io.reactivex.functions.Consumer;

@SuppressWarnings("unused")
public final class InviteFriendsStringConsumer implements Consumer<String> {

    private final InviteFriendsActivity activity;

    public InviteFriendsStringConsumer(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String inviteLink) {
        InviteFriendsActivity.handleInviteLink(activity, inviteLink);
    }
}
