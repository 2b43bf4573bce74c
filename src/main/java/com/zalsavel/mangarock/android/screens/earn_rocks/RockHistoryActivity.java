/*
 * Shows the account's rock transaction history on top of a shared transaction-list screen.
 * loadTransactions shows the progress bar and fetches the history list as an observable. It passes
 * the list through a shared composer and then a lifecycle binding, and subscribes with two action
 * objects that hold this activity. A failed load is logged and then shown as a null list.
 */
package com.zalsavel.mangarock.android.screens.earn_rocks;

import android.os.Bundle;
import android.view.View;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.repository.RepositoryManager;

import java.util.List;

import io.reactivex.Observable;
import zalsavel.LoadErrorAction;
import zalsavel.LoadSuccessAction;
import zalsavel.Logger2;
import zalsavel.ProfileItem;
import zalsavel.Rx;

public class RockHistoryActivity extends BaseRockTransactionListActivity {

    private static final Logger2 logger = Logger2.getInstance().withTag("RockHistory").build();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.earn_rocks_rock_transaction_history);
    }

    public final void onLoadError(final Throwable t) {
        logger.error(t, "Could not load transactions");
        // Passing null instead of a list leaves it to showTransactions to decide how a failed load
        // looks.
        showTransactions((List<ProfileItem>) null);
    }

    public final void onTransactionsLoaded(final List<ProfileItem> items) {
        showTransactions(items);
    }

    @Override
    public final void loadTransactions() {
        mProgressBar.setVisibility(View.VISIBLE);

        Observable<List<ProfileItem>> histories = RepositoryManager.getInstance().getAccountRepository().fetchHistoryList();
        histories = (Observable<List<ProfileItem>>) Rx.getComposer().call((Observable) histories);
        histories = (Observable<List<ProfileItem>>) bindToLifecycle().call((Observable) histories);
        histories.subscribe(new LoadSuccessAction(this), new LoadErrorAction(this));
    }
}
