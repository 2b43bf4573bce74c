/*
 * Binds the toolbar and the recycler view of a BaseEditSelectionMangaDialogFragment through
 * ButterKnife's Finder. The recycler view is found by a literal numeric id, not a named constant.
 * The unbind method clears both fields.
 */
package com.zalsavel.mangarock.android.screens.main.download;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.google.android.gms.R;

public class BaseEditSelectionMangaDialogFragment$$ViewBinder<T extends BaseEditSelectionMangaDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, 2131689802, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131689802, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
