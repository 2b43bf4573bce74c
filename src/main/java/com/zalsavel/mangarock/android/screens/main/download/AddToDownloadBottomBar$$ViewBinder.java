package com.zalsavel.mangarock.android.screens.main.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Every lookup is required, so a layout missing any of these ids throws during bind instead of
 * leaving a null field.
 */
public class AddToDownloadBottomBar$$ViewBinder<T extends AddToDownloadBottomBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689745, "field 'mImgMangaThumbnail'");
    target.mImgMangaThumbnail = finder.castView(view, 2131689745, "field 'mImgMangaThumbnail'");
    view = finder.findRequiredView(source, 2131689747, "field 'mDownloadNChapters'");
    target.mDownloadNChapters = finder.castView(view, 2131689747, "field 'mDownloadNChapters'");
    view = finder.findRequiredView(source, 2131689746, "field 'mTxtMangaName'");
    target.mTxtMangaName = finder.castView(view, 2131689746, "field 'mTxtMangaName'");
    // One view serves as both a field and a click target, and the message names both so a failure
    // shows which binding broke.
    view = finder.findRequiredView(source, 2131690122, "field 'mBtnDownloadText' and method 'onDownloadButtonClick'");
    target.mBtnDownloadText = finder.castView(view, 2131690122, "field 'mBtnDownloadText'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls
    // onDownloadButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onDownloadButtonClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131690123, "field 'mBtnDownloadRock' and method 'onDownloadButtonClick'");
    target.mBtnDownloadRock = finder.castView(view, 2131690123, "field 'mBtnDownloadRock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onDownloadButtonClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131690125, "field 'mRockInfoContainer'");
    target.mRockInfoContainer = view;
    view = finder.findRequiredView(source, 2131690126, "field 'mTxtRockInfo'");
    target.mTxtRockInfo = finder.castView(view, 2131690126, "field 'mTxtRockInfo'");
    view = finder.findRequiredView(source, 2131690127, "field 'mSlotAvailable'");
    target.mSlotAvailable = finder.castView(view, 2131690127, "field 'mSlotAvailable'");
    // This view is bound only for its click handler; no field keeps it.
    view = finder.findRequiredView(source, 2131689627, "method 'onGetMoreRockClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onGetMoreRockClick(v);
      }
    });
    // The lists hold the same instances as the single fields, and one view can sit in several
    // lists.
    target.mCurrencyInfoViews = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, 2131690124, "field 'mCurrencyInfoViews'"), 
        finder.<View>findRequiredView(source, 2131690125, "field 'mCurrencyInfoViews'"), 
        finder.<View>findRequiredView(source, 2131690127, "field 'mCurrencyInfoViews'"));
    target.mRockInfoViews = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, 2131690124, "field 'mRockInfoViews'"), 
        finder.<View>findRequiredView(source, 2131690125, "field 'mRockInfoViews'"));
    target.mSlotInfoViews = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, 2131690124, "field 'mSlotInfoViews'"), 
        finder.<View>findRequiredView(source, 2131690127, "field 'mSlotInfoViews'"));
    target.mDownloadBtns = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, 2131690123, "field 'mDownloadBtns'"), 
        finder.<View>findRequiredView(source, 2131690122, "field 'mDownloadBtns'"));
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mImgMangaThumbnail = null;
    target.mDownloadNChapters = null;
    target.mTxtMangaName = null;
    target.mBtnDownloadText = null;
    target.mBtnDownloadRock = null;
    target.mRockInfoContainer = null;
    target.mTxtRockInfo = null;
    target.mSlotAvailable = null;
    target.mCurrencyInfoViews = null;
    target.mRockInfoViews = null;
    target.mSlotInfoViews = null;
    target.mDownloadBtns = null;
  }
}
