package com.zalsavel.mangarock.android.screens.settings.language;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class SettingsLanguageFragment$$ViewBinder<T extends SettingsLanguageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_language_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.settings_language_recyclerview, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
