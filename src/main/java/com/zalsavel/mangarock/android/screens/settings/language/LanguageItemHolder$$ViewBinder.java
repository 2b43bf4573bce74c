package com.zalsavel.mangarock.android.screens.settings.language;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class LanguageItemHolder$$ViewBinder<T extends LanguageItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_language_item_radio, "field 'mRadioButton'");
    target.mRadioButton = finder.castView(view, R.id.settings_language_item_radio, "field 'mRadioButton'");
  }

  @Override public void unbind(T target) {
    target.mRadioButton = null;
  }
}
