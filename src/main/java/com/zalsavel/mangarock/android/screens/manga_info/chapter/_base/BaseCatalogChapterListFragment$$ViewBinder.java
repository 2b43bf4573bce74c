/*
 * Binds the chapter-list fragment's six view fields from a layout. bind looks up each view by
 * resource id in the source and casts it into the matching field on the target. unbind clears the
 * same six fields to null so the fragment stops holding its views.
 */
package com.zalsavel.mangarock.android.screens.manga_info.chapter._base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.views.SectionIndexerSideBar;

public class BaseCatalogChapterListFragment$$ViewBinder<T extends BaseCatalogChapterListFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: ButterKnife fails when the id is absent and names the quoted field
    // in its error. This means the layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_chapters, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_chapters, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_no_connection, "field 'mNoConnectionContainer'");
    target.mNoConnectionContainer = finder.castView(view, R.id.ll_no_connection, "field 'mNoConnectionContainer'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.pb_loading, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.no_item_container, "field 'mNoItemContainer'");
    target.mNoItemContainer = finder.castView(view, R.id.no_item_container, "field 'mNoItemContainer'");
    view = finder.findRequiredView(source, R.id.fast_scroll_side_bar, "field 'mSectionIndexerSideBar'");
    target.mSectionIndexerSideBar = finder.castView(view, R.id.fast_scroll_side_bar, "field 'mSectionIndexerSideBar'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order, so no view reference outlives the
    // layout.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNoConnectionContainer = null;
    target.mLoadingView = null;
    target.mNoItemContainer = null;
    target.mSectionIndexerSideBar = null;
  }
}
