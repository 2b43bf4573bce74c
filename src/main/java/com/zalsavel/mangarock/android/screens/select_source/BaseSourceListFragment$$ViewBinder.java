/*
 * Copies the four views a BaseSourceListFragment needs out of a view hierarchy into its fields,
 * and clears them again. Unbind sets each field to null, so the fragment holds no view after
 * teardown.
 */
package com.zalsavel.mangarock.android.screens.select_source;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class BaseSourceListFragment$$ViewBinder<T extends BaseSourceListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required and then cast to its field's type, so a missing id or a
    // wrong view class fails here rather than later in the fragment.
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.error_container, "field 'mNoConnectionContainer'");
    target.mNoConnectionContainer = finder.castView(view, R.id.error_container, "field 'mNoConnectionContainer'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNoConnectionContainer = null;
    target.mLoading = null;
  }
}
