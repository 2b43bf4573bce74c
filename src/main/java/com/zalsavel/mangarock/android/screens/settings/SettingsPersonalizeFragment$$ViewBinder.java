/*
 * Connects the fragment's startup spinner field to its view: bind finds the view with id
 * spinner_startup in the source and casts it into mSpinnerStartup, and unbind clears the field.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;
import com.zalsavel.mangarock.android.app.R;

public class SettingsPersonalizeFragment$$ViewBinder<T extends SettingsPersonalizeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinner_startup, "field 'mSpinnerStartup'");
    target.mSpinnerStartup = finder.castView(view, R.id.spinner_startup, "field 'mSpinnerStartup'");
  }

  @Override public void unbind(T target) {
    target.mSpinnerStartup = null;
  }
}
