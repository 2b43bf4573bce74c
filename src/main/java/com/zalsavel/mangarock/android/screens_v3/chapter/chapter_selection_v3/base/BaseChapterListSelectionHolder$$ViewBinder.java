/*
 * Fills the selection row holder's chapter item field from its view by id in bind, failing if the
 * view is missing, and sets the field to null in unbind so the holder drops that view.
 */
package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class BaseChapterListSelectionHolder$$ViewBinder<T extends BaseChapterListSelectionHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chapter_list_item, "field 'mChapterListItem'");
    target.mChapterListItem = finder.castView(view, R.id.chapter_list_item, "field 'mChapterListItem'");
  }

  @Override public void unbind(T target) {
    target.mChapterListItem = null;
  }
}
