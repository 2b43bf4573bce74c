/*
 * Provides a bottom bar, built as a FrameLayout, for downloading chapters of a manga: a thumbnail,
 * a name, two download buttons and currency and slot info. Every constructor ends in the
 * three-argument one, which inflates the layout into this view, binds the fields and sets the
 * starting state. Callers register an OnDownloadClickListener and a Runnable, and later call
 * setMangaInfo, setNumberOfSelectedChapters and showUnlocked. Button clicks pass on the current
 * unlocked and useRock flags instead of saying which button was pressed.
 */
package com.zalsavel.mangarock.android.screens.main.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import com.zalsavel.mangarock.android.app.R;
import java.util.List;

import zalsavel.EnabledSetters;
import com.bumptech.glide.DrawableRequestBuilder;
import zalsavel.VisibilitySetters;

public class AddToDownloadBottomBar extends FrameLayout {
  @Bind(R.id.manga_thumbnail) ImageView mImgMangaThumbnail;
  @Bind(R.id.download_nchapters) public TextView mDownloadNChapters;
  @Bind(R.id.manga_name) TextView mTxtMangaName;
  @Bind(R.id.btn_download_text) public TextView mBtnDownloadText;
  @Bind(R.id.btn_download_rock) public TextView mBtnDownloadRock;
  @Bind(R.id.rock_info_container) View mRockInfoContainer;
  @Bind(R.id.txt_rock_info) public TextView mTxtRockInfo;
  @Bind(R.id.slot_available) public TextView mSlotAvailable;
  /**
   * currency_info_views is shared by all three view lists, so applying a setter to one list also
   * affects views in the others.
   */
  @Bind({R.id.currency_info_views, R.id.rock_info_container, R.id.slot_available})
  public List<View> mCurrencyInfoViews;
  @Bind({R.id.currency_info_views, R.id.rock_info_container})
  public List<View> mRockInfoViews;
  @Bind({R.id.currency_info_views, R.id.slot_available})
  public List<View> mSlotInfoViews;
  @Bind({R.id.btn_download_rock, R.id.btn_download_text})
  List<View> mDownloadBtns;

  public ButterKnife.Setter<View, Boolean> visibilitySetter = VisibilitySetters.setter();
  ButterKnife.Setter<View, Boolean> enabledSetter = EnabledSetters.setter();

  public interface OnDownloadClickListener {
    void onClick(boolean unlocked, boolean withRock);
  }
  Runnable getMoreListener;
  OnDownloadClickListener downloadClickListener;
  /**
   * Only showUnlocked sets unlocked to true. No code in this class writes useRock, so it stays
   * false unless a caller changes the public field.
   */
  public boolean unlocked = false, useRock = false;

  public AddToDownloadBottomBar(Context context) {
    this(context, null);
  }

  public AddToDownloadBottomBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AddToDownloadBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.add_to_download_bottom_bar, this);
    ButterKnife.bind(this);
    getContext();
    // This prompt stays until showUnlocked hides the view.
    mDownloadNChapters.setText("Unlock this manga to download it");
    ButterKnife.apply(mCurrencyInfoViews, visibilitySetter, false);
    // With zero chapters, false is applied to both download buttons through enabledSetter.
    setNumberOfSelectedChapters(0);
  }

  @OnClick({R.id.btn_download_rock, R.id.btn_download_text})
  public void onDownloadButtonClick(View vw){
    // When no listener is set, the click does nothing. Both buttons report the same flags and the
    // clicked view is ignored.
    if(downloadClickListener!=null){
      downloadClickListener.onClick(unlocked, useRock);
    }
  }

  @OnClick(R.id.about_rocks_activity_id)
  public void onGetMoreRockClick(View v){
    if(getMoreListener!=null) getMoreListener.run();
  }

  /**
   * A null Boolean would throw on unboxing. False maps to GONE rather than INVISIBLE, so the view
   * gives up its layout space.
   */
  public static void showView(View view, Boolean visibility){
    view.setVisibility(visibility?View.VISIBLE:View.GONE);
  }
  public static void enableView(View view, Boolean enabled){
    view.setEnabled(enabled);
  }

  /**
   * Glide loads the image from the url into the thumbnail without blocking. The cast exposes into
   * on the builder that load returns.
   */
  public void setMangaInfo(String url, String name){
    ((DrawableRequestBuilder)Glide.with(getContext())
        .from(String.class)
        .load(url))
        .into(mImgMangaThumbnail);

    mTxtMangaName.setText(name);
  }

  public void setNumberOfSelectedChapters(int numberOfSelectedChapters){
    // The value is the result of chapters > 0: 3 chapters passes true, while 0 or a negative count
    // passes false.
    ButterKnife.apply(mDownloadBtns, enabledSetter, (numberOfSelectedChapters>0));
  }

  public void setOnDownloadClickRunnable(OnDownloadClickListener listener){
    downloadClickListener = listener;
  }

  public void setOnGetMoreClickRunnable(Runnable runnable){
    getMoreListener = runnable;
  }

  /**
   * The order matters. First false is applied to currency_info_views, rock_info_container and
   * slot_available, then true to currency_info_views and slot_available. As a result, only
   * rock_info_container stays at false.
   */
  public final void showUnlocked(){
    mDownloadNChapters.setVisibility(GONE);
    ButterKnife.apply(mCurrencyInfoViews, visibilitySetter, false);
    ButterKnife.apply(mSlotInfoViews, visibilitySetter, true);
    mBtnDownloadRock.setVisibility(GONE);
    mBtnDownloadText.setVisibility(VISIBLE);
    mSlotAvailable.setText(R.string.add_to_download_bottom_bar_string);
    unlocked = true;
  }
}
