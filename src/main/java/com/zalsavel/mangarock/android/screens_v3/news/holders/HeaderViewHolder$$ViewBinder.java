/*
 * Connects a HeaderViewHolder to its row layout. bind finds the title and trash-button views by id
 * in the source, stores them in the holder's fields, and sends trash taps to the holder's
 * onTrashIconClick. unbind clears both fields again.
 */
package com.zalsavel.mangarock.android.screens_v3.news.holders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.R;

public class HeaderViewHolder$$ViewBinder<T extends HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.title, "field 'mTextView'");
    // The trash button is looked up once and used twice: it fills mTrashButton and it receives the
    // click listener.
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.btn_trash, "field 'mTrashButton' and method 'onTrashIconClick'");
    target.mTrashButton = finder.castView(view, com.zalsavel.mangarock.android.app.R.id.btn_trash, "field 'mTrashButton'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches
    // onTrashIconClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onTrashIconClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTextView = null;
    target.mTrashButton = null;
  }
}
