package com.zalsavel.mangarock.android.screens.account;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginEmailActivity$$ViewBinder<T extends LoginEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if a required view is absent from the layout, naming the field in the message.
    view = finder.findRequiredView(source, 2131689640, "field 'mEmailLayout'");
    target.mEmailLayout = finder.castView(view, 2131689640, "field 'mEmailLayout'");
    view = finder.findRequiredView(source, 2131689641, "field 'mEmail'");
    target.mEmail = finder.castView(view, 2131689641, "field 'mEmail'");
    view = finder.findRequiredView(source, 2131689642, "field 'mPasswordLayout'");
    target.mPasswordLayout = finder.castView(view, 2131689642, "field 'mPasswordLayout'");
    view = finder.findRequiredView(source, 2131689643, "field 'mPassword'");
    target.mPassword = finder.castView(view, 2131689643, "field 'mPassword'");
    view = finder.findRequiredView(source, 2131689644, "method 'onSignInClicked'");
    // The debouncing listener drops a click arriving before the previous one's post has run, so a
    // double tap does not start two sign-ins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onSignInClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131689647, "method 'onSignUpClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onSignUpClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131689646, "method 'onForgotPasswordClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onForgotPasswordClicked(clickedView);
      }
    });
  }

  /**
   * Clears only the view fields. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mEmailLayout = null;
    target.mEmail = null;
    target.mPasswordLayout = null;
    target.mPassword = null;
  }
}
