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

import java.util.List;

import zalsavel.EnabledSetters;
import com.bumptech.glide.DrawableRequestBuilder;
import zalsavel.VisibilitySetters;

public class AddToDownloadBottomBar extends FrameLayout {
  @Bind(2131689745) ImageView mImgMangaThumbnail;
  @Bind(2131689747) public TextView mDownloadNChapters;
  @Bind(2131689746) TextView mTxtMangaName;
  @Bind(2131690122) public TextView mBtnDownloadText;
  @Bind(2131690123) public TextView mBtnDownloadRock;
  @Bind(2131690125) View mRockInfoContainer;
  @Bind(2131690126) public TextView mTxtRockInfo;
  @Bind(2131690127) public TextView mSlotAvailable;
  /**
   * The three lists overlap on shared view ids, so one ButterKnife.apply call shows or hides rock
   * and slot info together.
   */
  @Bind({2131690124, 2131690125, 2131690127})
  public List<View> mCurrencyInfoViews;
  @Bind({2131690124, 2131690125})
  public List<View> mRockInfoViews;
  @Bind({2131690124, 2131690127})
  public List<View> mSlotInfoViews;
  @Bind({2131690123, 2131690122})
  List<View> mDownloadBtns;

  public ButterKnife.Setter<View, Boolean> visibilitySetter = VisibilitySetters.setter();
  ButterKnife.Setter<View, Boolean> enabledSetter = EnabledSetters.setter();

  public interface OnDownloadClickListener {
    /**
     * Receives the bar's current unlocked and useRock flags, not which of the two buttons was
     * pressed.
     */
    void onClick(boolean unlocked, boolean withRock);
  }
  Runnable getMoreListener;
  OnDownloadClickListener downloadClickListener;
  public boolean unlocked = false, useRock = false;

  public AddToDownloadBottomBar(Context context) {
    this(context, null);
  }

  public AddToDownloadBottomBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AddToDownloadBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflate before ButterKnife.bind, because bind throws if a required child view is not found.
    LayoutInflater.from(context).inflate(2130903311, this);
    ButterKnife.bind(this);
    getContext();
    mDownloadNChapters.setText("Unlock this manga to download it");
    // Starting state: all currency info hidden and both download buttons disabled until chapters
    // are selected.
    ButterKnife.apply(mCurrencyInfoViews, visibilitySetter, false);
    setNumberOfSelectedChapters(0);
  }

  @OnClick({2131690123, 2131690122})
  public void onDownloadButtonClick(View vw){
    if(downloadClickListener!=null){
      downloadClickListener.onClick(unlocked, useRock);
    }
  }

  @OnClick(2131689627)
  public void onGetMoreRockClick(View v){
    if(getMoreListener!=null) getMoreListener.run();
  }

  /**
   * Boolean is unboxed, so null throws NullPointerException. False means GONE, so the view gives
   * up its layout space.
   */
  public static void showView(View view, Boolean visibility){
    view.setVisibility(visibility?View.VISIBLE:View.GONE);
  }
  public static void enableView(View view, Boolean enabled){
    view.setEnabled(enabled);
  }

  public void setMangaInfo(String url, String name){
    ((DrawableRequestBuilder)Glide.with(getContext())
        .from(String.class)
        .load(url))
        .into(mImgMangaThumbnail);

    mTxtMangaName.setText(name);
  }

  public void setNumberOfSelectedChapters(int numberOfSelectedChapters){
    // A count of zero or less disables both buttons, and any positive count enables them.
    ButterKnife.apply(mDownloadBtns, enabledSetter, (numberOfSelectedChapters>0));
  }

  public void setOnDownloadClickRunnable(OnDownloadClickListener listener){
    downloadClickListener = listener;
  }

  public void setOnGetMoreClickRunnable(Runnable runnable){
    getMoreListener = runnable;
  }

  /**
   * Order matters: hide every currency view first, then show only the slot subset. The rock
   * container stays hidden while the shared view and slot text appear. After this, clicks report
   * unlocked=true; nothing shown here sets it back.
   */
  public final void showUnlocked(){
    mDownloadNChapters.setVisibility(GONE);
    ButterKnife.apply(mCurrencyInfoViews, visibilitySetter, false);
    ButterKnife.apply(mSlotInfoViews, visibilitySetter, true);
    mBtnDownloadRock.setVisibility(GONE);
    mBtnDownloadText.setVisibility(VISIBLE);
    mSlotAvailable.setText(2131165506);
    unlocked = true;
  }
}
