/*
 * Connects a HeaderViewHolder to its views. bind looks up the title and trash views in the source
 * and stores them in the holder's two fields, then routes trash clicks to onTrashIconClick; unbind
 * clears both fields.
 */
package com.zalsavel.mangarock.android.screens.news.holders;

import android.support.design.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HeaderViewHolder$$ViewBinder<T extends HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.title, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.header_trash, "field 'mTrashButton' and method 'onTrashIconClick'");
    target.mTrashButton = finder.castView(view, R.id.header_trash, "field 'mTrashButton'");
    // The click listener goes on the same view that was just cast into mTrashButton. The
    // debouncing base class drops rapid repeat taps before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTrashIconClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTextView = null;
    target.mTrashButton = null;
  }
}
