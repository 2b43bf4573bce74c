/*
 * Looks up the list, progress bar, pull-to-refresh container and empty-state label of
 * InviteHistoryActivity's layout and stores them in its fields. Every lookup is required, so a
 * layout missing any of these ids fails during binding instead of leaving a field null.
 */
package com.zalsavel.mangarock.android.screens_v3.invite_friends;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class InviteHistoryActivity$$ViewBinder<T extends com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.loading, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_view_state, "field 'mEmptyTextView'");
    target.mEmptyTextView = finder.castView(view, R.id.empty_view_state, "field 'mEmptyTextView'");
  }

  /**
   * Nulls the four fields so the activity stops holding the views. No listeners are set in bind,
   * so there is nothing else to undo.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyTextView = null;
  }
}
