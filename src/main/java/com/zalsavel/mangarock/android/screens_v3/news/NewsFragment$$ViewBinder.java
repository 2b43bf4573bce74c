/*
 * Binds the four views that NewsFragment uses, looking each up by id in the source and storing it
 * in the fragment's package-visible fields. findRequiredView fails with an error naming the field
 * if an id is absent, and unbind clears every field again.
 */
package com.zalsavel.mangarock.android.screens_v3.news;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.loading, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    // mEmptyState is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.empty_view_state, "field 'mEmptyState'");
    target.mEmptyState = view;
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyState = null;
  }
}
