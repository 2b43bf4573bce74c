/*
 * Binds the three views that MDPhotoViewerActionBar marks with @Bind. bind looks up each view in
 * source by id and casts it into the matching field of target. When a view is absent, lookup fails
 * and the quoted field name is used in the error. unbind sets the same three fields back to null.
 */
package com.zalsavel.mangarock.android.viewer.app;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.R;

public class MDPhotoViewerActionBar$$ViewBinder<T extends MDPhotoViewerActionBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.chapter_name, "field 'mChapterName'");
    target.mChapterName = finder.castView(view, R.id.chapter_name, "field 'mChapterName'");
    view = finder.findRequiredView(source, R.id.reader_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.reader_progress_bar, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mChapterName = null;
    target.mProgressBar = null;
  }
}
