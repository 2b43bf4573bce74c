/*
 * Connects the three view fields and the account-button click of ForYouOnBoardingChildFragment to
 * views in an inflated layout. bind runs once the views exist, and unbind clears the fields
 * afterward.
 */
package com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.on_boarding;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;

public class ForYouOnBoardingChildFragment$$ViewBinder<T extends
  ForYouOnBoardingChildFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found under source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.for_you_child_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.for_you_child_image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.for_you_child_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.for_you_child_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.for_you_child_description, "field 'mTextDescription'");
    target.mTextDescription = finder.castView(view, R.id.for_you_child_description, "field 'mTextDescription'");
    view = finder.findRequiredView(source, R.id.get_an_account, "method 'onWelComeGetAnAccountClick'");
    // The debouncing listener ignores repeated clicks that come in quick succession, so a double
    // tap opens the account screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWelComeGetAnAccountClick();
      }
    });
  }

  /**
   * Only the three view fields are cleared here, and the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mTextTitle = null;
    target.mTextDescription = null;
  }
}
