/*
 * Receives the contacts list from an Rx stream as a raw List and forwards it unchanged to
 * InviteFriendsActivity.handleFriends, with the activity given at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;

import io.reactivex.functions.Consumer;
import java.util.List;

@SuppressWarnings({"unused", "RedundantCast", "Convert2Lambda"})
public final class InviteFriendsListConsumer2 implements Consumer<List> {

    private final InviteFriendsActivity activity;

    public InviteFriendsListConsumer2(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List contacts) {
        InviteFriendsActivity.handleFriends(activity, contacts);
    }
}
