/*
 * Fills FilterActivity's fields with views found by id in the given source and hooks two views to
 * click handlers. Every lookup is required, so a missing view makes binding fail. Clicks on the
 * title and on the add icon go through debouncing listeners to onActionBarClick and
 * onClickFilterAddIcon.
 */
package com.zalsavel.mangarock.android.screens_v3.search.filter_result;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;

public class FilterActivity$$ViewBinder<T extends FilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar id comes from a different R class than the other ids, matching the activity's
    // own @Bind annotation for mToolbar.
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, com.zalsavel.mangarock.android.R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTextViewTitle' and method 'onActionBarClick'");
    target.mTextViewTitle = finder.castView(view, R.id.toolbar_title, "field 'mTextViewTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onActionBarClick();
        }
      });
    view = finder.findRequiredView(source, R.id.recycler_view_filter, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view_filter, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_filter_container, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_filter_container, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.empty_container, "field 'mAspectRatioFrameLayout'");
    target.mAspectRatioFrameLayout = finder.castView(view, R.id.empty_container, "field 'mAspectRatioFrameLayout'");
    // The add icon gets no field, only a click listener, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.img_filter_add_icon, "method 'onClickFilterAddIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickFilterAddIcon();
        }
      });
  }

  /**
   * Only the five fields are set to null; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTextViewTitle = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mAspectRatioFrameLayout = null;
  }
}
