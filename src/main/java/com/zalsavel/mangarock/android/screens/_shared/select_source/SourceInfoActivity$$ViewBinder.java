/*
 * Binds the source info screen's description TextView to its field through the ButterKnife finder,
 * failing if the view is missing, and clears that field on unbind.
 */
package com.zalsavel.mangarock.android.screens._shared.select_source;

import android.view.View;

import butterknife.ButterKnife;
import com.zalsavel.mangarock.android.app.R;

public class SourceInfoActivity$$ViewBinder<T extends SourceInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.description_text_view, "field 'mDescriptionTextView'");
    target.mDescriptionTextView = finder.castView(view, R.id.description_text_view, "field 'mDescriptionTextView'");
  }

  @Override
  public void unbind(T target) {
    target.mDescriptionTextView = null;
  }
}
