/*
 * Connects a NewsViewHolder to its item layout. bind looks up the title, body, new-indicator and
 * two divider views by id in the source, casting the two text views and storing the other three as
 * plain Views. unbind sets all five fields back to null.
 */
package com.zalsavel.mangarock.android.screens_v3.news.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class NewsViewHolder$$ViewBinder<T extends NewsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.body, "field 'mBodyTextView'");
    target.mBodyTextView = finder.castView(view, com.zalsavel.mangarock.android.app.R.id.body, "field 'mBodyTextView'");
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.new_indicator, "field 'mNewIndicator'");
    // No cast is needed here because the field is declared as a plain View.
    target.mNewIndicator = view;
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.item_divider, "field 'mItemDivider'");
    target.mItemDivider = view;
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.section_divider, "field 'mSectionDivider'");
    target.mSectionDivider = view;
  }

  @Override public void unbind(T target) {
    target.mTitleTextView = null;
    target.mBodyTextView = null;
    target.mNewIndicator = null;
    target.mItemDivider = null;
    target.mSectionDivider = null;
  }
}
