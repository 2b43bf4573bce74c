package com.zalsavel.mangarock.android.screens.earn_rocks;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

public class BaseRockTransactionListActivity$$ViewBinder<T extends BaseRockTransactionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689802, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131689802, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131689708, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, 2131689708, "field 'mProgressBar'");
    view = finder.findRequiredView(source, 2131689791, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, 2131689791, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131689801, "field 'mEmptyContainer'");
    target.mEmptyContainer = finder.castView(view, 2131689801, "field 'mEmptyContainer'");
  }

  /**
   * Drops the view references. The activity must not touch these fields after unbinding.
   */
  @Override
	public void unbind(T target) {
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyContainer = null;
  }
}
