/*
 * Lists invite history on top of BaseRockTransactionListActivity. loadTransactions shows the
 * progress bar and fetches records from the account repository on a scheduled, lifecycle-bound
 * stream whose success and error actions receive this activity. onTransactionsLoaded passes the
 * records to showTransactions. onLoadError logs the failure and passes null instead.
 */
package com.zalsavel.mangarock.android.screens.invite_friends;

import android.os.Bundle;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.earn_rocks.BaseRockTransactionListActivity;

import java.util.List;

import io.reactivex.Observable;
import zalsavel.Logger2;
import zalsavel.OnLoadError;
import zalsavel.OnTransactionsLoaded;
import zalsavel.ProfileItem;
import zalsavel.Rx;

public class InviteHistoryActivity extends BaseRockTransactionListActivity {

    private static final Logger2 logger = Logger2.builder().tag("InviteHistory").build();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.invite_history_activity_string);
    }

    @Override
    public final void loadTransactions() {
        // The progress bar is made visible before the request starts. Nothing in this class hides
        // it.
        mProgressBar.setVisibility(View.VISIBLE);

        Observable<List<ProfileItem>> observable =
                RepositoryManager.getInstance().getAccountRepository().fetchBookmarks();

        // Schedulers are applied first and lifecycle binding second, so the subscription can end
        // with the activity's lifecycle.
        Observable scheduled = (Observable) Rx.applySchedulers().apply((Observable) observable);
        ((Observable) bindToLifecycle().call(scheduled)).subscribe(new OnTransactionsLoaded(this) ,
                new OnLoadError(this));
    }

    public final void onLoadError(Throwable ex) {
        logger.error(ex, "Could not load transactions");
        // The cast gives the null argument a List type, so the failure path still reaches
        // showTransactions with no records.
        this.showTransactions((List<ProfileItem>)null);
    }

    public final void onTransactionsLoaded(List<ProfileItem> records) {
        this.showTransactions(records);
    }
}
