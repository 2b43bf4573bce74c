package com.zalsavel.mangarock.android.screens._base.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.google.android.gms.R;

public class BaseSelectionChapterListDialogFragment$$ViewBinder<T extends BaseSelectionChapterListDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, 2131689833, "field 'mRangeNotification'");
    target.mRangeNotification = finder.castView(view, 2131689833, "field 'mRangeNotification'");
    view = finder.findRequiredView(source, 2131689834, "field 'mCustomBottomBarContainer'");
    target.mCustomBottomBarContainer = finder.castView(view, 2131689834, "field 'mCustomBottomBarContainer'");
    view = finder.findRequiredView(source, 2131689802, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131689802, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131689797, "field 'mSectionIndexerSideBar'");
    target.mSectionIndexerSideBar = finder.castView(view, 2131689797, "field 'mSectionIndexerSideBar'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null; code running after onDestroyView must check them, as
    // updateToolbar does for mToolbar.
    target.mToolbar = null;
    target.mRangeNotification = null;
    target.mCustomBottomBarContainer = null;
    target.mRecyclerView = null;
    target.mSectionIndexerSideBar = null;
  }
}
