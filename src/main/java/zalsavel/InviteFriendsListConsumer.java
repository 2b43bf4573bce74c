/*
 * Rx consumer that passes each emitted List, along with the held activity, to the activity's
 * static showFriendList.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class InviteFriendsListConsumer implements Consumer {
    private final InviteFriendsActivity activity;

    public InviteFriendsListConsumer(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        // A value that is not a List throws ClassCastException before showFriendList runs.
        InviteFriendsActivity.showFriendList(this.activity, (List) value);
    }
}
