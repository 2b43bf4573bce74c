package zalsavel;

import com.zalsavel.mangarock.android.screens.invite_friends.InviteFriendsActivity;

import io.reactivex.functions.Consumer;

/**
 * The old invite screen's invite records could not be loaded: the failure is logged.
 */
public final class OnFriendRecordsError implements Consumer<Throwable> {
    private final InviteFriendsActivity activity;

    public OnFriendRecordsError(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable e) {
        InviteFriendsActivity.logger.error(e, "Could not retrieve invite transactions");
    }
}
