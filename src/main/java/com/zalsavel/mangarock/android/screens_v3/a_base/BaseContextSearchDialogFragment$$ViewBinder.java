/*
 * Copies the search dialog's toolbar and recent-search view from a bound root view into the target
 * fragment's fields. Each lookup uses findRequiredView, so a layout missing either id fails at
 * bind time with the quoted field name.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.views.RecentSearchView;

public class BaseContextSearchDialogFragment$$ViewBinder<T extends BaseContextSearchDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, com.galrilin.baseui.R.id.recent_search_view, "field 'mRecentSearchView'");
    target.mRecentSearchView = finder.<RecentSearchView>castView(view, com.galrilin.baseui.R.id.recent_search_view, "field 'mRecentSearchView'");
  }

  /**
   * Nulls both fields so the fragment keeps no view references once its hierarchy is torn down.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRecentSearchView = null;
  }
}
