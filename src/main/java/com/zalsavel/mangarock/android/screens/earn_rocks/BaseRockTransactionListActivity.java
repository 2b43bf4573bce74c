/*
 * Base screen for lists of rock transactions. Subclasses supply loadTransactions, which gets the
 * data and passes the result to showTransactions. onCreate sets up the layout, a vertical divided
 * list, an item-click listener and an empty-state view, then starts the first load. A swipe-down
 * runs the same load again through onRefresh. showTransactions either installs a new adapter and
 * hides the empty view, or makes the empty view visible. In both cases it stops the refresh
 * spinner and hides the progress bar.
 */
package com.zalsavel.mangarock.android.screens.earn_rocks;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens.BaseActivity;

import java.util.List;

import zalsavel.ProfileItem;
import zalsavel.Logger2;
import zalsavel.DividerDecoration;
import zalsavel.RecyclerItemListener;
import zalsavel.TransactionAdapter;
import zalsavel.TransactionClickListener;

public abstract class BaseRockTransactionListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Shared by all subclass instances and used only by logMangaInfoError.
     */
    private static final Logger2 logger = Logger2.getInstance().withTag("RockTransaction").build();
    @Bind(R.id.progress_bar) protected ProgressBar mProgressBar;
    @Bind(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.empty_container) FrameLayout mEmptyContainer;

    /**
     * Replaced by a new adapter for each non-empty result. It keeps its previous value when a
     * result is null or empty.
     */
    public TransactionAdapter adapter;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.base_drawer_activity_string_24);
        setContentView(R.layout.activity_base_rock_transaction_list);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run after setContentView so the bound views exist for all the setup below.
        ButterKnife.bind(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The dimension resource is cut to whole pixels for the pull distance.
        mSwipeRefreshLayout.setDistanceToTriggerSync((int) getResources().getDimension(R.dimen.base_rock_transaction_list_activity_dimen));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerDecoration(this, R.drawable.base_rock_transaction_list_activity_drawable));

        // Reuse the holder already tagged on the view, or attach a new one
        RecyclerItemListener tagHolder = (RecyclerItemListener) mRecyclerView.getTag(R.id.base_rock_transaction_list_activity_id);
        if (tagHolder == null) {
            tagHolder = new RecyclerItemListener(mRecyclerView);
        }
        // The click listener is assigned whether the holder was found on the tag or newly created.
        tagHolder.itemClickListener = new TransactionClickListener(this);

        // With attachToRoot false, inflate returns the new view itself, so it is added to the
        // container explicitly on the next line.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_base_rock_transaction_list_2, mEmptyContainer, false);
        mEmptyContainer.addView(emptyView);

        // Runs only after every view is set up, so a subclass may call showTransactions right
        // away.
        loadTransactions();
    }

    /**
     * Marked final so subclasses change only loadTransactions, never the refresh path.
     */
    @Override public final void onRefresh() {
        loadTransactions();
    }

    protected final void showTransactions(List<ProfileItem> transactionList) {
        // For a null or empty list, any earlier adapter stays on the recycler view and only the
        // empty container is made visible.
        if(transactionList != null && transactionList.size() > 0) {
            adapter = new TransactionAdapter(transactionList);
            mRecyclerView.setAdapter(adapter);
            mEmptyContainer.setVisibility(View.GONE);
        } else {
            mEmptyContainer.setVisibility(View.VISIBLE);
        }
        // Runs for both outcomes, so neither the pull-to-refresh spinner nor the initial progress
        // bar stays on screen after a load reports back.
        mSwipeRefreshLayout.setRefreshing(false);
        mProgressBar.setVisibility(View.GONE);
    }

    public abstract void loadTransactions();

    /**
     * Static, so it needs no activity instance; it logs under the RockTransaction tag.
     */
    public static void logMangaInfoError(Throwable throwable) {
        logger.error(throwable, "Could not download manga info");
    }
}
