/*
 * Binds the recycler view, progress bar, swipe-refresh layout and empty container of a
 * BaseRockTransactionListActivity, or of any subclass through the type parameter, to its fields
 * using R.id lookups. Each lookup uses findRequiredView, so a layout without one of these ids
 * fails at bind time, and the quoted field name appears in the message. No listeners are attached.
 */
package com.zalsavel.mangarock.android.screens.earn_rocks;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import com.zalsavel.mangarock.android.app.R;

public class BaseRockTransactionListActivity$$ViewBinder<T extends BaseRockTransactionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_container, "field 'mEmptyContainer'");
    target.mEmptyContainer = finder.castView(view, R.id.empty_container, "field 'mEmptyContainer'");
  }

  @Override
	public void unbind(T target) {
    // Resets exactly the four fields bind set, so the target no longer refers to those views.
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyContainer = null;
  }
}
