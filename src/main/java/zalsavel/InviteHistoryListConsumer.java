/*
 * Rx consumer that passes each emitted List to the held activity's instance method
 * showTransactions.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteHistoryActivity;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class InviteHistoryListConsumer implements Consumer {
    private final InviteHistoryActivity activity;

    public InviteHistoryListConsumer(InviteHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        // A value that is not a List throws ClassCastException before showTransactions runs.
        this.activity.showTransactions((List) value);
    }
}
