/*
 * Fills the grid fragment's view fields from an inflated layout and clears them again. bind looks
 * up each required view by resource id in the source through the ButterKnife finder, casts it and
 * assigns it to the target; the quoted text names the field in the finder's messages. unbind nulls
 * the same five fields.
 */
package com.zalsavel.mangarock.android.screens._base.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.views.SectionIndexerSideBar;

public class BaseMangaGridFragment$$ViewBinder<T extends BaseMangaGridFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the layout is inflated and before any of the five fields is read.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_2, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view_2, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.progress_bar, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.section_header, "field 'mSectionHeader'");
    target.mSectionHeader = finder.castView(view, R.id.section_header, "field 'mSectionHeader'");
    view = finder.findRequiredView(source, R.id.section_indexer_side_bar, "field 'mSectionIndexerSideBar'");
    target.mSectionIndexerSideBar = finder.castView(view, R.id.section_indexer_side_bar, "field 'mSectionIndexerSideBar'");
  }

  /**
   * Drops the view references so the fragment keeps none once its views are torn down.
   */
  @Override public void unbind(final T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingView = null;
    target.mSectionHeader = null;
    target.mSectionIndexerSideBar = null;
  }
}
