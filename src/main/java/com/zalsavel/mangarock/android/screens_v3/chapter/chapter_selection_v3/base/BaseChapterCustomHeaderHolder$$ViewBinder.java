/*
 * Fills BaseChapterCustomHeaderHolder's text and button fields from its layout by id in bind, and
 * clears them in unbind so the holder no longer references those views.
 */
package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class BaseChapterCustomHeaderHolder$$ViewBinder<T extends BaseChapterCustomHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing view makes findRequiredView fail, using the quoted field description in its
    // message.
    view = finder.findRequiredView(source, R.id.text, "field 'mTextViewNumChapter'");
    target.mTextViewNumChapter = finder.castView(view, R.id.text, "field 'mTextViewNumChapter'");
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.btn_select, "field 'mButtonSelectAll'");
    target.mButtonSelectAll = finder.castView(view, com.zalsavel.mangarock.android.app.R.id.btn_select, "field 'mButtonSelectAll'");
  }

  @Override public void unbind(T target) {
    target.mTextViewNumChapter = null;
    target.mButtonSelectAll = null;
  }
}
