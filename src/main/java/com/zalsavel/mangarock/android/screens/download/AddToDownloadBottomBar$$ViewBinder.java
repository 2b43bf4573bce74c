/*
 * Connects an AddToDownloadBottomBar to the views of its inflated layout. bind looks up each view
 * by id in source, casts it into the matching target field, and routes clicks to the target's
 * handler methods. It also gathers some views into the lists the bar shows, hides or enables
 * together. unbind clears those same fields, so bind must run before the bar touches any of them.
 */
package com.zalsavel.mangarock.android.screens.download;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

public class AddToDownloadBottomBar$$ViewBinder<T extends AddToDownloadBottomBar> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is absent from source. The quoted field text
    // only serves to name the missing binding in that error, and castView uses it the same way
    // when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.unlock_manga_to_download, "field 'mTextUnlockToDownload'");
    target.mTextUnlockToDownload = finder.castView(view, R.id.unlock_manga_to_download, "field 'mTextUnlockToDownload'");
    view = finder.findRequiredView(source, R.id.manga_thumbnail, "field 'mImgMangaThumbnail'");
    target.mImgMangaThumbnail = finder.castView(view, R.id.manga_thumbnail, "field 'mImgMangaThumbnail'");
    view = finder.findRequiredView(source, R.id.download_n_chapter, "field 'mDownloadNChapters'");
    target.mDownloadNChapters = finder.castView(view, R.id.download_n_chapter, "field 'mDownloadNChapters'");
    view = finder.findRequiredView(source, R.id.manga_name, "field 'mTxtMangaName'");
    target.mTxtMangaName = finder.castView(view, R.id.manga_name, "field 'mTxtMangaName'");
    view = finder.findRequiredView(source, R.id.author, "field 'mTxtAuthor'");
    target.mTxtAuthor = finder.castView(view, R.id.author, "field 'mTxtAuthor'");
    view = finder.findRequiredView(source, R.id.download_button_text, "field 'mBtnDownloadText' and method 'onDownloadButtonClick'");
    target.mBtnDownloadText = finder.castView(view, R.id.download_button_text, "field 'mBtnDownloadText'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a rapid double tap calls onDownloadButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onDownloadButtonClick(v);
      }
    });
    // The icon button and the text button share onDownloadButtonClick, so whichever of the two is
    // visible starts the same download action.
    view = finder.findRequiredView(source, R.id.download_button_icon, "field 'mBtnDownloadRock' and method 'onDownloadButtonClick'");
    target.mBtnDownloadRock = finder.castView(view, R.id.download_button_icon, "field 'mBtnDownloadRock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onDownloadButtonClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rock_info, "field 'mTxtRockInfo'");
    target.mTxtRockInfo = finder.castView(view, R.id.rock_info, "field 'mTxtRockInfo'");
    view = finder.findRequiredView(source, R.id.slot_available, "field 'mSlotAvailable'");
    target.mSlotAvailable = finder.castView(view, R.id.slot_available, "field 'mSlotAvailable'");
    // This view only gets a click handler and no field, so the bar keeps no reference to the
    // get-more-rocks button.
    view = finder.findRequiredView(source, R.id.btn_get_more_rocks, "method 'onGetMoreRockClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onGetMoreRockClick(v);
      }
    });
    // The groups overlap: divider_container is in three lists and slot_available is both a field
    // and a list member. Changing one group therefore also changes views that belong to the
    // others.
    target.mCurrencyInfoViews = ButterKnife.Finder.listOf(
        finder.findRequiredView(source, R.id.divider_container, "field 'mCurrencyInfoViews'"), 
        finder.findRequiredView(source, R.id.rock_info_container, "field 'mCurrencyInfoViews'"), 
        finder.findRequiredView(source, R.id.slot_available, "field 'mCurrencyInfoViews'")
    );
    target.mRockInfoViews = ButterKnife.Finder.listOf(
        finder.findRequiredView(source, R.id.divider_container, "field 'mRockInfoViews'"), 
        finder.findRequiredView(source, R.id.rock_info_container, "field 'mRockInfoViews'")
    );
    target.mSlotInfoViews = ButterKnife.Finder.listOf(
        finder.findRequiredView(source, R.id.divider_container, "field 'mSlotInfoViews'"), 
        finder.findRequiredView(source, R.id.slot_available, "field 'mSlotInfoViews'")
    );
    target.mDownloadBtns = ButterKnife.Finder.listOf(
        finder.findRequiredView(source, R.id.download_button_icon, "field 'mDownloadBtns'"), 
        finder.findRequiredView(source, R.id.download_button_text, "field 'mDownloadBtns'")
    );
  }

  /**
   * Clears only the fields; the click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mTextUnlockToDownload = null;
    target.mImgMangaThumbnail = null;
    target.mDownloadNChapters = null;
    target.mTxtMangaName = null;
    target.mTxtAuthor = null;
    target.mBtnDownloadText = null;
    target.mBtnDownloadRock = null;
    target.mTxtRockInfo = null;
    target.mSlotAvailable = null;
    target.mCurrencyInfoViews = null;
    target.mRockInfoViews = null;
    target.mSlotInfoViews = null;
    target.mDownloadBtns = null;
  }
}
