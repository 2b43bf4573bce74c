/*
 * Rx error consumer that passes each failure, with the activity captured at construction, to
 * InviteFriendsActivity.handleError, adding no handling of its own.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;
import io.reactivex.functions.Consumer;

@SuppressWarnings("unused")
public final class InviteFriendsErrorConsumer2 implements Consumer<Throwable> {

    private final InviteFriendsActivity activity;

    public InviteFriendsErrorConsumer2(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable error) {
        InviteFriendsActivity.handleError(activity, error);
    }
}
