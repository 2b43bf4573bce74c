/*
 * Rx error consumer that passes each Throwable, along with the held activity, to the activity's
 * static onError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteHistoryActivity;
import io.reactivex.functions.Consumer;

public final class InviteHistoryErrorConsumer implements Consumer {
    private final InviteHistoryActivity activity;

    public InviteHistoryErrorConsumer(InviteHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        // A value that is not a Throwable throws ClassCastException before onError runs.
        InviteHistoryActivity.onError(this.activity, (Throwable) value);
    }
}
