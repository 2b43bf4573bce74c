package com.zalsavel.mangarock.android.screens.settings;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.DataSaver;
import zalsavel.ThemeStyles;

public final class PreLoadNextChapterActivity extends BaseActivity {
  /**
   * A [DataSaver] instance.
   */
  public DataSaver dataSaverConfig;
  @Bind(R.id.data_saver_only_preload_next_chapter_wifi)
  public RadioButton mOnlyPreloadOnWifi;
  @Bind(R.id.data_saver_always_preload_next_chapter)
  public RadioButton mAlwaysPreload;
  @Bind(R.id.data_saver_never_preload_next_chapter)
  public RadioButton mNeverPreload;
  @Bind(com.zalsavel.mangarock.android.R.id.toolbar)
  public Toolbar mToolbar;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The theme is applied before setContentView so the inflated layout picks up its attributes.
    int themeRes = ThemeStyles.getThemeRes(true);
    this.setTheme(themeRes);
    this.setContentView(R.layout.activity_pre_load_next_chapter);
    // Binding needs the content view in place; the radio buttons and toolbar stay null until this
    // call.
    ButterKnife.bind(this);

    // Initialize a [DataSaver] instance.
    dataSaverConfig = DataSaver.instance;

    // The toolbar must be installed as the action bar before getSupportActionBar can return it.
    setSupportActionBar(mToolbar);
    { // Support for Up button on toolbar.
      ActionBar actionBar = this.getSupportActionBar();

      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(true);
      }
    }

    this.setTitle(this.getString(R.string.data_saver_preload_next_chapter_activity_title));

    // Shows the stored preference once the views are bound.
    this.refreshPreloadOptions();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        this.finish();
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Preference values are 1 for Wi-Fi only, 2 for always and 3 for never. Each handler writes and
   * redraws only when the stored value differs.
   */
  @OnClick(R.id.data_saver_only_preload_next_chapter_wifi_container)
  public final void onWifiClick(View v) {
    // Check the current preference to see if it has to be updated.
    if (DataSaver.getPreloadNextChapter() != 1) {
      DataSaver.setPreloadNextChapter(1);
      this.refreshPreloadOptions();
    }
  }

  @OnClick(R.id.data_saver_always_preload_next_chapter_container)
  public final void onAlwaysClick(View v) {
    // Check the current preference to see if it has to be updated.
    if (DataSaver.getPreloadNextChapter() != 2) {
      DataSaver.setPreloadNextChapter(2);
      this.refreshPreloadOptions();
    }
  }

  @OnClick(R.id.data_saver_never_preload_next_chapter_container)
  public final void onNeverClick(View v) {
    // Check the current preference to see if it has to be updated.
    if (DataSaver.getPreloadNextChapter() != 3) {
      DataSaver.setPreloadNextChapter(3);
      this.refreshPreloadOptions();
    }
  }

  /**
   * Clears all three buttons and then checks exactly one. Any value other than 1 or 2, including
   * 3, shows as never.
   */
  private void refreshPreloadOptions() {
    // By default all options in preload next chapter should be off.
    mOnlyPreloadOnWifi.setChecked(false);
    mAlwaysPreload.setChecked(false);
    mNeverPreload.setChecked(false);

    // Check current option.
    switch (DataSaver.getPreloadNextChapter()) {
      case 1:
        mOnlyPreloadOnWifi.setChecked(true);
        break;
      case 2:
        mAlwaysPreload.setChecked(true);
        break;
      default:
        mNeverPreload.setChecked(true);
    }

  }

}
