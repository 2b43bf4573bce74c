package com.zalsavel.mangarock.android.screens._base.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.views.SectionIndexerSideBar;

/**
 * Binds the fields to views by raw id. findRequiredView fails when a view is absent, so the layout
 * must contain all five.
 */
public class BaseMangaGridFragment$$ViewBinder<T extends BaseMangaGridFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689794, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131689794, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131689791, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, 2131689791, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, 2131689708, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, 2131689708, "field 'mLoadingView'");
    view = finder.findRequiredView(source, 2131689796, "field 'mSectionHeader'");
    target.mSectionHeader = finder.castView(view, 2131689796, "field 'mSectionHeader'");
    view = finder.findRequiredView(source, 2131689797, "field 'mSectionIndexerSideBar'");
    target.mSectionIndexerSideBar = finder.castView(view, 2131689797, "field 'mSectionIndexerSideBar'");
  }

  @Override public void unbind(final T target) {
    // Fields are nulled on unbind so the fragment stops referencing destroyed views.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingView = null;
    target.mSectionHeader = null;
    target.mSectionIndexerSideBar = null;
  }
}
