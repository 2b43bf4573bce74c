/*
 * Connects the login screen's layout to its activity: bind looks up each required view by id,
 * stores the email and password inputs and their layouts in the activity's fields, and gives the
 * three action views click listeners that call the matching activity handlers; unbind later clears
 * the stored fields.
 */
package com.zalsavel.mangarock.android.screens.account;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.zalsavel.mangarock.android.app.R;

public class LoginEmailActivity$$ViewBinder<T extends LoginEmailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView fails with an error that names the given field or method if the
   * id is missing from source, so each field is set only when its view exists.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email_layout, "field 'mEmailLayout'");
    target.mEmailLayout = finder.castView(view, R.id.email_layout, "field 'mEmailLayout'");
    view = finder.findRequiredView(source, R.id.email, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.email, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.password_layout, "field 'mPasswordLayout'");
    target.mPasswordLayout = finder.castView(view, R.id.password_layout, "field 'mPasswordLayout'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.login_email_activity_id, "method 'onSignInClicked'");
    // A DebouncingOnClickListener ignores clicks that follow quickly after one already handled, so
    // a double tap starts only one sign-in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onSignInClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.login_email_activity_id_2, "method 'onSignUpClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onSignUpClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.login_email_activity_id_3, "method 'onForgotPasswordClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onForgotPasswordClicked(clickedView);
      }
    });
  }

  /**
   * Only the four view fields are cleared here; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mEmailLayout = null;
    target.mEmail = null;
    target.mPasswordLayout = null;
    target.mPassword = null;
  }
}
