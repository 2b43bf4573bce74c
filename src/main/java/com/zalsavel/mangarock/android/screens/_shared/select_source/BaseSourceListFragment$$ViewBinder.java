/*
 * Binds four required views of the source-list fragment to its fields by numeric id, and nulls the
 * same four fields on unbind. The numbers are the same ones used in the fields' @Bind annotations.
 * A missing view fails with the field name as its message.
 */
package com.zalsavel.mangarock.android.screens._shared.select_source;

import android.view.View;

import butterknife.ButterKnife;

public class BaseSourceListFragment$$ViewBinder<T extends BaseSourceListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689791, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, 2131689791, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131689802, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131689802, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131689707, "field 'mNoConnectionContainer'");
    target.mNoConnectionContainer = finder.castView(view, 2131689707, "field 'mNoConnectionContainer'");
    view = finder.findRequiredView(source, 2131689708, "field 'mLoading'");
    target.mLoading = finder.castView(view, 2131689708, "field 'mLoading'");
  }

  @Override
  public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNoConnectionContainer = null;
    target.mLoading = null;
  }
}
