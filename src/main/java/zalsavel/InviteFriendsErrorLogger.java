/*
 * Stateless shared error consumer: each Throwable goes to the static
 * InviteFriendsActivity.logError without any activity instance, so one INSTANCE serves every
 * subscription.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;
import io.reactivex.functions.Consumer;

@SuppressWarnings({"unused", "Convert2Lambda", "RedundantCast"})
public final class InviteFriendsErrorLogger implements Consumer<Throwable> {
    public static final InviteFriendsErrorLogger INSTANCE = new InviteFriendsErrorLogger();
    @Override
    public final void accept(Throwable error) {
        InviteFriendsActivity.logError(error);
    }
}
