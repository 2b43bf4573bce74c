/*
 * A bottom bar for downloading chosen manga chapters. It shows the manga's thumbnail, name and
 * author, a chapter count, and either a text download button or an icon button showing the rock
 * cost. The constructor inflates the layout, binds the views, hides the currency section and
 * starts at zero chapters. Callers then fill in the manga info, update the count, and may call
 * showRockInfo to switch to rock mode. Clicks are passed to Runnables the caller registers.
 */
package com.zalsavel.mangarock.android.screens.download;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

import java.util.List;
import java.util.Locale;

import zalsavel.DownloadBarSetter;
import zalsavel.DownloadBarVisibilitySetter;
import zalsavel.PlaceholderSpanUtils;

public class AddToDownloadBottomBar extends LinearLayout {
  @Bind(R.id.manga_thumbnail) Thumbnail mImgMangaThumbnail;
  @Bind(R.id.download_n_chapter) public TextView mDownloadNChapters;
  @Bind(R.id.unlock_manga_to_download) public TextView mTextUnlockToDownload;
  @Bind(R.id.author) public TextView mTxtAuthor;
  @Bind(R.id.manga_name) TextView mTxtMangaName;
  @Bind(R.id.download_button_text) public TextView mBtnDownloadText;
  @Bind(R.id.download_button_icon) public TextView mBtnDownloadRock;
  @Bind(R.id.rock_info) TextView mTxtRockInfo;
  @Bind(R.id.slot_available) public TextView mSlotAvailable;

  @Bind({R.id.divider_container, R.id.rock_info_container, R.id.slot_available})
  public List<View> mCurrencyInfoViews;
  @Bind({R.id.divider_container, R.id.rock_info_container})
  List<View> mRockInfoViews;
  @Bind({R.id.divider_container, R.id.slot_available})
  public List<View> mSlotInfoViews;
  @Bind({R.id.download_button_icon, R.id.download_button_text})
  List<View> mDownloadBtns;

  /**
   * Either Runnable may be null; the click handlers then do nothing.
   */
  Runnable getMoreRunnable;
  Runnable downloadRunnable;

  /**
   * Both setters are fields, so ButterKnife.apply always uses whatever setter is stored here at
   * call time.
   */
  public ButterKnife.Setter<View, Boolean> visibilitySetter = DownloadBarVisibilitySetter.INSTANCE;
  ButterKnife.Setter<View, Boolean> enabledSetter = DownloadBarSetter.INSTANCE;

  public AddToDownloadBottomBar(Context context) {
    this(context, null);
  }

  public AddToDownloadBottomBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AddToDownloadBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflated into this view, so ButterKnife.bind below can find every id in rootView.
    View rootView = inflate(context, R.layout.view_add_to_download_bottom_bar, this);
    setOrientation(VERTICAL);
    final TypedArray themeArray = context.obtainStyledAttributes(R.styleable.MRStyle);
    // Reads index 14 of the MRStyle attributes from the theme and falls back to base_light when
    // the theme leaves it unset. The array is recycled right after this single read.
    setBackgroundColor(
        themeArray.getColor(14,
            ContextCompat.getColor(context, R.color.base_light)));
    themeArray.recycle();

    // The bind must come before the apply calls and setNumberOfSelectedChapters, because the bound
    // fields are null until it runs.
    ButterKnife.bind(this, rootView);
    ButterKnife.apply(mCurrencyInfoViews, visibilitySetter, false);

    setNumberOfSelectedChapters(0);
  }

  public void setMangaInfo(String imgUrl, String name, String author) {
    mImgMangaThumbnail.setImageUrl(imgUrl);
    mTxtMangaName.setText(name);
    mTxtAuthor.setText(author);
  }

  public void setNumberOfSelectedChapters(int numberOfSelectedChapters) {
    // Enables the download buttons only for a positive count. For example, 0 disables both buttons
    // and 3 enables them; either way the count is put into the download_Download_n_chapter_of
    // text.
    ButterKnife.apply(mDownloadBtns, enabledSetter, numberOfSelectedChapters > 0);
    mDownloadNChapters.setText(
        getContext().getString(R.string.download_Download_n_chapter_of, numberOfSelectedChapters));
  }

  private Boolean rockInfoShown = false;

  public static void applyVisibility(View view, Boolean value, int index) {
    // false maps to GONE rather than INVISIBLE, so the view also gives up its layout space; index
    // is not used.
    view.setVisibility(value ? View.VISIBLE : GONE);
  }

  public static void applyEnabled(View view, Boolean value, int index) {
    view.setEnabled(value);
  }

  /**
   * Switches the bar into rock mode: it shows the unlock text and the author, hides the chapter
   * count, shows the rock info, and replaces the text button with the icon button showing
   * selectedChapter.
   */
  public final void showRockInfo(boolean isNewUser, int rockToUnlock, int selectedChapter) {
    mTextUnlockToDownload.setVisibility(View.VISIBLE);
    mDownloadNChapters.setVisibility(View.GONE);
    mTxtAuthor.setVisibility(View.VISIBLE);

    // The order matters because the groups overlap: everything in the currency group is hidden
    // first, then the rock group is shown. This leaves divider_container and rock_info_container
    // VISIBLE and slot_available GONE.
    ButterKnife.apply(mCurrencyInfoViews, visibilitySetter, false);
    ButterKnife.apply(mRockInfoViews, visibilitySetter, true);

    // New and returning users get different string resources, each filled with rockToUnlock.
    String rockInfoTemplate = isNewUser
        ? getContext().getString(R.string.download_bottom_new_user_rock_info, rockToUnlock)
        : getContext().getString(R.string.download_bottom_old_user_rock_info, rockToUnlock);

    // The token "rockicon" in the text is handed to applyImagePlaceholder together with the tiny
    // rock drawable, and the returned text is shown.
    mTxtRockInfo.setText(
        PlaceholderSpanUtils.applyImagePlaceholder(rockInfoTemplate, "rockicon", R.drawable.ic_rock_tiny));

    mBtnDownloadText.setVisibility(GONE);
    mBtnDownloadRock.setVisibility(VISIBLE);
    // Locale.US keeps the digits ASCII whatever the device locale, so 5 is shown as "5".
    mBtnDownloadRock.setText(String.format(Locale.US, "%d", selectedChapter));

    rockInfoShown = true;
  }

  /**
   * Each call replaces the earlier Runnable; passing null turns the button off.
   */
  public void setOnGetMoreClickRunnable(Runnable getMoreRunnable) {
    this.getMoreRunnable = getMoreRunnable;
  }

  public void setOnDownloadClickRunnable(Runnable downloadRunnable) {
    this.downloadRunnable = downloadRunnable;
  }

  @OnClick(R.id.btn_get_more_rocks) public void onGetMoreRockClick(View view) {
    if (getMoreRunnable != null) {
      getMoreRunnable.run();
    }
  }

  @OnClick({R.id.download_button_text, R.id.download_button_icon})
  public void onDownloadButtonClick(View view) {
    if (downloadRunnable != null) {
      downloadRunnable.run();
    }
  }
}
