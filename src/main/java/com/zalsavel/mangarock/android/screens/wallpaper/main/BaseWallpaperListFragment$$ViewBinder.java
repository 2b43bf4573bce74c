/*
 * Copies five views from an inflated layout into the fragment's @Bind fields and clears them
 * again. bind looks up each id with findRequiredView, which fails and names the quoted field when
 * the id is absent, then casts the view to the field's type. unbind sets every field back to null
 * so the fragment keeps no view references once its view is gone.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.ErrorView;

public class BaseWallpaperListFragment$$ViewBinder<T extends BaseWallpaperListFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.empty_state_container, "field 'mEmptyStateContainer'");
    target.mEmptyStateContainer = finder.castView(view, R.id.empty_state_container, "field 'mEmptyStateContainer'");
    view = finder.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
    target.mErrorView = finder.castView(view, R.id.error_view, "field 'mErrorView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
  }

  @Override 
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mLoading = null;
    target.mEmptyStateContainer = null;
    target.mErrorView = null;
    target.mRefreshLayout = null;
  }
}
