package zalsavel;

import com.parse.ParseUser;
import com.zalsavel.mangarock.android.screens.invite_friends.InviteFriendsActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The old invite screen's first two friends arrived: their avatars go into the two avatar views.
 */
public final class OnProfilesLoaded implements Consumer<List<ParseUser>> {
    private final InviteFriendsActivity activity;

    public OnProfilesLoaded(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(List<ParseUser> users) {
        if (users.size() > 0) {
            activity.loadAvatar(users.get(0), activity.mFriendImageView1);
        }
        if (users.size() > 1) {
            activity.loadAvatar(users.get(1), activity.mFriendImageView2);
        }
    }
}
