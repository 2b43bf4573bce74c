/*
 * Connects the account and later buttons of ForYouOnBoardingLastFragment's layout to
 * onAccountClick and onLaterClick through debouncing click listeners. If either id is missing,
 * findRequiredView fails and the quoted method name appears in the error.
 */
package com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.on_boarding;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;

public class ForYouOnBoardingLastFragment$$ViewBinder<T extends ForYouOnBoardingLastFragment>
  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.on_boarding_last_account, "method 'onAccountClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAccountClick();
      }
    });
    view = finder.findRequiredView(source, R.id.on_boarding_last_later, "method 'onLaterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLaterClick();
      }
    });
  }

  /**
   * No fields are bound, so there is nothing to clear here, and both listeners stay on their
   * views.
   */
  @Override public void unbind(T target) {
  }
}
