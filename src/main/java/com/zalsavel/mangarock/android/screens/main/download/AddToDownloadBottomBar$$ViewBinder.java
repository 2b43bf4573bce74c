/*
 * Binds the views of an AddToDownloadBottomBar to its fields and connects its click handlers,
 * using ButterKnife's Finder against the given source. In bind, each id is looked up with
 * findRequiredView, which throws if the id is absent, then cast to the field's type and stored.
 * The two download buttons and the about-rocks view get debounced click listeners that call back
 * into the target. Several views are also collected into lists, and one view can sit in more than
 * one list. The unbind method clears the same fields, so it must run after bind.
 */
package com.zalsavel.mangarock.android.screens.main.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.zalsavel.mangarock.android.app.R;

public class AddToDownloadBottomBar$$ViewBinder<T extends AddToDownloadBottomBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.manga_thumbnail, "field 'mImgMangaThumbnail'");
    target.mImgMangaThumbnail = finder.castView(view, R.id.manga_thumbnail, "field 'mImgMangaThumbnail'");
    view = finder.findRequiredView(source, R.id.download_nchapters, "field 'mDownloadNChapters'");
    target.mDownloadNChapters = finder.castView(view, R.id.download_nchapters, "field 'mDownloadNChapters'");
    view = finder.findRequiredView(source, R.id.manga_name, "field 'mTxtMangaName'");
    target.mTxtMangaName = finder.castView(view, R.id.manga_name, "field 'mTxtMangaName'");
    // The description string names both the field and the click method, so a failed lookup reports
    // both bindings at once.
    view = finder.findRequiredView(source, R.id.btn_download_text, "field 'mBtnDownloadText' and method 'onDownloadButtonClick'");
    target.mBtnDownloadText = finder.castView(view, R.id.btn_download_text, "field 'mBtnDownloadText'");
    // DebouncingOnClickListener ignores further clicks that arrive right after one has been
    // handled, so a double tap sends one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onDownloadButtonClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_download_rock, "field 'mBtnDownloadRock' and method 'onDownloadButtonClick'");
    target.mBtnDownloadRock = finder.castView(view, R.id.btn_download_rock, "field 'mBtnDownloadRock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onDownloadButtonClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rock_info_container, "field 'mRockInfoContainer'");
    // No cast is needed here, because the field is declared as a plain View.
    target.mRockInfoContainer = view;
    view = finder.findRequiredView(source, R.id.txt_rock_info, "field 'mTxtRockInfo'");
    target.mTxtRockInfo = finder.castView(view, R.id.txt_rock_info, "field 'mTxtRockInfo'");
    view = finder.findRequiredView(source, R.id.slot_available, "field 'mSlotAvailable'");
    target.mSlotAvailable = finder.castView(view, R.id.slot_available, "field 'mSlotAvailable'");
    // This view is looked up only to attach a listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.about_rocks_activity_id, "method 'onGetMoreRockClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onGetMoreRockClick(v);
      }
    });
    // Each list keeps its views in the order of the ids given, and looks them up a second time.
    // The rock info container and the slot text end up both in their own fields and in these
    // lists.
    target.mCurrencyInfoViews = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.currency_info_views, "field 'mCurrencyInfoViews'"), 
        finder.<View>findRequiredView(source, R.id.rock_info_container, "field 'mCurrencyInfoViews'"), 
        finder.<View>findRequiredView(source, R.id.slot_available, "field 'mCurrencyInfoViews'"));
    target.mRockInfoViews = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.currency_info_views, "field 'mRockInfoViews'"), 
        finder.<View>findRequiredView(source, R.id.rock_info_container, "field 'mRockInfoViews'"));
    target.mSlotInfoViews = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.currency_info_views, "field 'mSlotInfoViews'"), 
        finder.<View>findRequiredView(source, R.id.slot_available, "field 'mSlotInfoViews'"));
    target.mDownloadBtns = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.btn_download_rock, "field 'mDownloadBtns'"), 
        finder.<View>findRequiredView(source, R.id.btn_download_text, "field 'mDownloadBtns'"));
  }

  /**
   * Only the field references are cleared; the click listeners stay set on the views.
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
