/*
 * Binds the toolbar, range-notification text and chapter list of a
 * BaseSelectableChapterListDialogFragment by view id, casting each view to its field type. unbind
 * clears those three fields again.
 */
package com.zalsavel.mangarock.android.screens.manga_info.chapter.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.google.android.gms.R;

public class BaseSelectableChapterListDialogFragment$$ViewBinder<T extends BaseSelectableChapterListDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar id comes from the imported R class while the other two are numeric;
    // findRequiredView fails if any of them is missing from source.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, 2131689833, "field 'mRangeNotification'");
    target.mRangeNotification = finder.castView(view, 2131689833, "field 'mRangeNotification'");
    view = finder.findRequiredView(source, 2131690089, "field 'mListView'");
    target.mListView = finder.castView(view, 2131690089, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRangeNotification = null;
    target.mListView = null;
  }
}
