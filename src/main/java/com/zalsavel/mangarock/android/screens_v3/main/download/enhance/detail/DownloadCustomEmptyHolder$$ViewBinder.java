package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;

/**
 * Binds the three card fields and their click handlers. Add chapter only gets a handler and has no
 * field.
 */
public class DownloadCustomEmptyHolder$$ViewBinder<T extends DownloadCustomEmptyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent. The text names the field or method in that
    // error.
    view = finder.findRequiredView(source, R.id.download_detail_empty_info, "field 'mAutoInfo'");
    target.mAutoInfo = view;
    view = finder.findRequiredView(source, R.id.download_detail_empty_auto_download, "field 'mAutoAction' and method 'onAutoDownloadClick'");
    target.mAutoAction = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onAutoDownloadClick();
        }
      });
    view = finder.findRequiredView(source, R.id.download_detail_empty_delete, "field 'mDeleteCard' and method 'onDeleteCardClick'");
    target.mDeleteCard = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onDeleteCardClick();
        }
      });
    view = finder.findRequiredView(source, R.id.download_detail_empty_add_chapter, "method 'onAddChapterClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Only this handler forwards the clicked view, because onAddChapterClick passes it to
          // EmptyHolderRunnable.
          target.onAddChapterClick(v);
        }
      });
  }

  /**
   * Clears only the fields. The listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mAutoInfo = null;
    target.mAutoAction = null;
    target.mDeleteCard = null;
  }
}
