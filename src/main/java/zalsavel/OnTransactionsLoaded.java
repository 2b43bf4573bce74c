package zalsavel;

import com.zalsavel.mangarock.android.screens.invite_friends.InviteHistoryActivity;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Hands the loaded invite transactions to InviteHistoryActivity.
 */
public final class OnTransactionsLoaded implements Consumer<List<ProfileItem>> {
    private final InviteHistoryActivity activity;

    public OnTransactionsLoaded(InviteHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<ProfileItem> items) {
        activity.onTransactionsLoaded(items);
    }
}
