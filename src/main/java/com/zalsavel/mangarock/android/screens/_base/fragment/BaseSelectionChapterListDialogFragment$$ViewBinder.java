/*
 * Connects the chapter-selection dialog's view fields to the views of an inflated layout, then
 * clears them again. bind looks up each of five required views by id through the ButterKnife
 * finder and casts it onto the matching field of the target. unbind nulls the same five fields, so
 * the fragment keeps no views once its view is gone.
 */
package com.zalsavel.mangarock.android.screens._base.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.google.android.gms.R;

public class BaseSelectionChapterListDialogFragment$$ViewBinder<T extends BaseSelectionChapterListDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the description ButterKnife reports if a required view is missing
    // or has the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.range_notification, "field 'mRangeNotification'");
    target.mRangeNotification = finder.castView(view, R.id.range_notification, "field 'mRangeNotification'");
    view = finder.findRequiredView(source, R.id.custom_bottom_bar_container, "field 'mCustomBottomBarContainer'");
    target.mCustomBottomBarContainer = finder.castView(view, R.id.custom_bottom_bar_container, "field 'mCustomBottomBarContainer'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.section_indexer_side_bar, "field 'mSectionIndexerSideBar'");
    target.mSectionIndexerSideBar = finder.castView(view, R.id.section_indexer_side_bar, "field 'mSectionIndexerSideBar'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mRangeNotification = null;
    target.mCustomBottomBarContainer = null;
    target.mRecyclerView = null;
    target.mSectionIndexerSideBar = null;
  }
}
