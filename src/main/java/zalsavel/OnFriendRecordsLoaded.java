package zalsavel;

import com.zalsavel.mangarock.android.screens.invite_friends.InviteFriendsActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The old invite screen's invite records arrived: it keeps them, fills its views and rebuilds its
 * menu (the history item shows once a record exists).
 */
public final class OnFriendRecordsLoaded implements Consumer<List<ProfileItem>> {
    private final InviteFriendsActivity activity;

    public OnFriendRecordsLoaded(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(List<ProfileItem> records) {
        activity.friendRecords = records;
        activity.refreshViews();
        activity.supportInvalidateOptionsMenu();
    }
}
