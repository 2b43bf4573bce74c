/*
 * Shows a scrollable history of RockTransaction entries from the purchase repository, with
 * pull-to-refresh and an empty-state label. onCreate binds the views, configures the list and
 * starts the first load. The first load and onRefresh both go through loadTransactions, whose
 * success and error paths both end in showTransactions. showTransactions stops the spinners, and a
 * failed load is logged and shown as an empty list.
 */
package com.zalsavel.mangarock.android.screens_v3.invite_friends;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.parse.RockTransaction;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.List;

import zalsavel.AppComponentHolder;
import zalsavel.InviteHistoryAdapter;
import zalsavel.Logger;
import zalsavel.RxTransformers;
import zalsavel.ThemeStyles;
import zalsavel.WallpaperStore;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public class InviteHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final Logger logger = Logger.createLogger().tag("InviteHistory").reset();

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.loading)
    ProgressBar mProgressBar;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.empty_view_state)
    TextView mEmptyTextView;

    WallpaperStore purchaseRepository;

    public InviteHistoryActivity() {
        // The repository is taken from the app-wide component in the constructor, so it is ready
        // before the first load in onCreate.
        this.purchaseRepository = AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseRepository;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ThemeStyles.getThemeRes(false));

        setContentView(R.layout.frag_recycler_view);
        setTitle(R.string.invite_history);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Binding must follow setContentView because the lookups search the layout just set. The
        // listener and list setup below depend on these fields.
        ButterKnife.bind(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setDistanceToTriggerSync((int) getResources().getDimension(R.dimen.swipe_refresh_distance));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Tells the list its own size does not change with adapter content, so it can skip
        // relayout when items change.
        mRecyclerView.setHasFixedSize(true);

        mEmptyTextView.setText(R.string.empty_all_manga);

        loadTransactions();
    }

    @Override
    public void onRefresh() {
        loadTransactions();
    }

    public final void showTransactions(List<RockTransaction> transactions) {
        // A null or empty result only shows the label. The adapter is replaced only when there are
        // rows to show.
        if (transactions != null && transactions.size() > 0) {
            InviteHistoryAdapter adapter = new InviteHistoryAdapter(this, transactions);
            mRecyclerView.setAdapter(adapter);
            mEmptyTextView.setVisibility(View.GONE);
        } else {
            mEmptyTextView.setVisibility(View.VISIBLE);
        }

        // Runs on every outcome, so both the pull-to-refresh spinner and the progress bar stop.
        mSwipeRefreshLayout.setRefreshing(false);
        mProgressBar.setVisibility(View.GONE);
    }

    private void loadTransactions() {
        // The progress bar appears on every load, including pull-to-refresh, and showTransactions
        // hides it again.
        mProgressBar.setVisibility(View.VISIBLE);
        Observable<List<RockTransaction>> source = purchaseRepository.getRockTransactions();
        Observable scheduled = source.compose(RxTransformers.getComputationTransformer());
        scheduled.compose(bindToLifecycle())
                .subscribe(result -> showTransactions((List<RockTransaction>) result),
                        throwable -> {
                            // Errors are logged and rendered as an empty result, which also stops
                            // the loading indicators.
                            logger.error((Throwable) throwable, "Could not load transactions");
                            showTransactions(null);
                        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public static void onError(InviteHistoryActivity activity, Throwable throwable) {
        activity.logger.error(throwable, "Could not load transactions");
        activity.showTransactions(null);
    }
}
