/*
 * Binds the downloading chapter row holder. bind finds the title, the percent label and the
 * progress bar by id, casts each to its field type and stores it on the target. unbind sets all
 * three fields to null.
 */
package com.zalsavel.mangarock.android.screens.main.download.adapter;

import android.support.design.R;
import android.view.View;

import butterknife.ButterKnife;

public class DownloadingChapterAdapter$ItemVH$$ViewBinder<T extends DownloadingChapterAdapter.ItemVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.percent, "field 'mPercent'");
    target.mPercent = finder.castView(view, R.id.percent, "field 'mPercent'");
    // If any of the three ids is missing, findRequiredView throws and the remaining fields stay
    // unset.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mPercent = null;
    target.mProgressBar = null;
  }
}
