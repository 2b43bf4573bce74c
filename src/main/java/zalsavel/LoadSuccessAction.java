package zalsavel;

import com.zalsavel.mangarock.android.screens.earn_rocks.RockHistoryActivity;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Hands the loaded rock transactions to RockHistoryActivity.
 */
public final class LoadSuccessAction implements Consumer<List<ProfileItem>> {
    private final RockHistoryActivity activity;

    public LoadSuccessAction(RockHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<ProfileItem> items) {
        activity.onTransactionsLoaded(items);
    }
}
