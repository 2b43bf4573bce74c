/*
 * Connects a NewsViewHolder to its row views. bind finds the title, body, new-indicator and two
 * divider views by id and assigns them to the holder's fields. unbind sets the same five fields
 * back to null so the holder stops referring to the views.
 */
package com.zalsavel.mangarock.android.screens.news.holders;

import android.support.design.R;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NewsViewHolder$$ViewBinder<T extends NewsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.item_body, "field 'mBodyTextView'");
    target.mBodyTextView = finder.castView(view, R.id.item_body, "field 'mBodyTextView'");
    // The indicator and the two dividers are declared as plain View. Unlike the two text fields,
    // they are assigned directly without castView.
    view = finder.findRequiredView(source, R.id.new_indicator, "field 'mNewIndicator'");
    target.mNewIndicator = view;
    view = finder.findRequiredView(source, R.id.item_divider, "field 'mItemDivider'");
    target.mItemDivider = view;
    view = finder.findRequiredView(source, R.id.section_divider, "field 'mSectionDivider'");
    target.mSectionDivider = view;
  }

  @Override
  public void unbind(T target) {
    target.mTitleTextView = null;
    target.mBodyTextView = null;
    target.mNewIndicator = null;
    target.mItemDivider = null;
    target.mSectionDivider = null;
  }
}
