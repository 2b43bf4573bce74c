/*
 * Extends the plain chapter row binder for selectable rows. Calling super first fills the title
 * and indicator fields, then the checkbox and flag are looked up and stored. unbind also calls
 * super, so all four fields end up null.
 */
package com.zalsavel.mangarock.android.screens.main.download.adapter;

import android.support.design.R;
import android.view.View;

import butterknife.ButterKnife;

public class BaseMangaChapterRecyclerViewAdapter$SelectableVH$$ViewBinder<T extends BaseMangaChapterRecyclerViewAdapter.SelectableVH> extends BaseMangaChapterRecyclerViewAdapter$ItemVH$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.checkbox, "field 'mCheckBox'");
    // The flag is kept as a plain View with no cast, so any view type with this id is accepted.
    view = finder.findRequiredView(source, R.id.flag, "field 'mFlag'");
    target.mFlag = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mCheckBox = null;
    target.mFlag = null;
  }
}
