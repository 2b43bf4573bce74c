/*
 * Binds the chapter row holder's views. bind looks up the title and the new-chapter indicator by
 * id in the source, casts the title to its field type and stores both on the target; unbind clears
 * the same two fields.
 */
package com.zalsavel.mangarock.android.screens.main.download.adapter;

import android.support.design.R;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BaseMangaChapterRecyclerViewAdapter$ItemVH$$ViewBinder<T extends BaseMangaChapterRecyclerViewAdapter.ItemVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used to build the error that ButterKnife raises when a
    // required view is missing from the layout.
    view = finder.findRequiredView(source, R.id.textViewTitle, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.textViewTitle, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.view_new_indicator, "field 'mViewNewIndicator'");
    target.mViewNewIndicator = view;
  }

  @Override public void unbind(T target) {
    target.mTxtTitle = null;
    target.mViewNewIndicator = null;
  }
}
