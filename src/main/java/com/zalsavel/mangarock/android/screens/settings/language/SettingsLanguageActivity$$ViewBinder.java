/*
 * Looks up the toolbar in the activity's view tree and stores it in mToolbar on bind, then clears
 * that field on unbind.
 */
package com.zalsavel.mangarock.android.screens.settings.language;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class SettingsLanguageActivity$$ViewBinder<T extends com.zalsavel.mangarock.android.screens.settings.language.SettingsLanguageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent, so a
    // layout without R.id.toolbar stops here.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference lets the view be released once the activity is unbound.
    target.mToolbar = null;
  }
}
