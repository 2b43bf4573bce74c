/*
 * Looks up six child views by id in the given source, casts them where the field type needs it,
 * and stores them in the indicator's fields. findRequiredView fails with the quoted field
 * description if a view is absent. unbind sets the same fields back to null.
 */
package com.zalsavel.mangarock.android.views.step_indicator;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class VerticalStepIndicator$$ViewBinder<T extends VerticalStepIndicator> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bullet_container, "field 'mBulletContainerView'");
    target.mBulletContainerView = finder.castView(view, R.id.bullet_container, "field 'mBulletContainerView'");
    view = finder.findRequiredView(source, R.id.bullet, "field 'mBulletTextView'");
    target.mBulletTextView = finder.castView(view, R.id.bullet, "field 'mBulletTextView'");
    // This id comes from a different R class than the other lookups.
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.R.id.text, "field 'mTextView'");
    target.mTextView = finder.castView(view, com.zalsavel.mangarock.android.R.id.text, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.full_content, "field 'mFullContainer'");
    target.mFullContainer = finder.castView(view, R.id.full_content, "field 'mFullContainer'");
    view = finder.findRequiredView(source, R.id.line, "field 'mLineView'");
    // The field is a plain View, so no cast is needed.
    target.mLineView = view;
    view = finder.findRequiredView(source, R.id.icon_more, "field 'mIconMore'");
    target.mIconMore = finder.castView(view, R.id.icon_more, "field 'mIconMore'");
  }

  @Override 
  public void unbind(T target) {
    // Clearing the fields drops the target's references to its child views.
    target.mBulletContainerView = null;
    target.mBulletTextView = null;
    target.mTextView = null;
    target.mFullContainer = null;
    target.mLineView = null;
    target.mIconMore = null;
  }
}
