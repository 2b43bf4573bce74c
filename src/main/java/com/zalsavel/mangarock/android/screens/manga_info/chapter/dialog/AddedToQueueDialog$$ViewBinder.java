/*
 * Connects an AddedToQueueDialog to its inflated layout. bind looks up each required view by id in
 * source, casts it to the field's type and stores it on the target. It then attaches debounced
 * click listeners that forward to the dialog's two click handlers. unbind drops the field
 * references again.
 */
package com.zalsavel.mangarock.android.screens.manga_info.chapter.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddedToQueueDialog$$ViewBinder<T extends AddedToQueueDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, so the layout must contain every view
   * listed here. The quoted description is what the failure message names.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689743, "field 'mMessage'");
    target.mMessage = finder.castView(view, 2131689743, "field 'mMessage'");
    view = finder.findRequiredView(source, 2131689745, "field 'mMangaThumbnail'");
    target.mMangaThumbnail = finder.castView(view, 2131689745, "field 'mMangaThumbnail'");
    view = finder.findRequiredView(source, 2131689746, "field 'mMangaName'");
    target.mMangaName = finder.castView(view, 2131689746, "field 'mMangaName'");
    view = finder.findRequiredView(source, 2131689747, "field 'mDownloadNChapters'");
    target.mDownloadNChapters = finder.castView(view, 2131689747, "field 'mDownloadNChapters'");
    view = finder.findRequiredView(source, 2131689748, "field 'mBalanceTitle'");
    // Stored without castView because the field is declared as a plain View; the same holds for
    // mAccountInfoContainer.
    target.mBalanceTitle = view;
    view = finder.findRequiredView(source, 2131689750, "field 'mAccountAvatar'");
    target.mAccountAvatar = finder.castView(view, 2131689750, "field 'mAccountAvatar'");
    view = finder.findRequiredView(source, 2131689693, "field 'mAccountName'");
    target.mAccountName = finder.castView(view, 2131689693, "field 'mAccountName'");
    view = finder.findRequiredView(source, 2131689751, "field 'mAccountRock'");
    target.mAccountRock = finder.castView(view, 2131689751, "field 'mAccountRock'");
    view = finder.findRequiredView(source, 2131689749, "field 'mAccountInfoContainer'");
    target.mAccountInfoContainer = view;
    view = finder.findRequiredView(source, 2131689627, "method 'onGetMoreRockClicked'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onGetMoreRockClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onGetMoreRockClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, 2131689744, "method 'onMangaInfoClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onMangaInfoClicked(clicked);
      }
    });
  }

  /**
   * Only the nine view fields are cleared; the two click listeners set in bind keep their
   * reference to the target for as long as those views live.
   */
  @Override public void unbind(T target) {
    target.mMessage = null;
    target.mMangaThumbnail = null;
    target.mMangaName = null;
    target.mDownloadNChapters = null;
    target.mBalanceTitle = null;
    target.mAccountAvatar = null;
    target.mAccountName = null;
    target.mAccountRock = null;
    target.mAccountInfoContainer = null;
  }
}
