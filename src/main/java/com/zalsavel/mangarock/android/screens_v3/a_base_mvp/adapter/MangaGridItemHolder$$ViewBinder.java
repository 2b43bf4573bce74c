/*
 * ButterKnife binder for MangaGridItemHolder that finds the required manga_item view and stores
 * it, cast, in mMangaThumbItem; unbind clears that field.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class MangaGridItemHolder$$ViewBinder<T extends MangaGridItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the view is absent instead of
    // returning null.
    view = finder.findRequiredView(source, R.id.manga_item, "field 'mMangaThumbItem'");
    target.mMangaThumbItem = finder.castView(view, R.id.manga_item, "field 'mMangaThumbItem'");
  }

  @Override
  public void unbind(T target) {
    target.mMangaThumbItem = null;
  }
}
