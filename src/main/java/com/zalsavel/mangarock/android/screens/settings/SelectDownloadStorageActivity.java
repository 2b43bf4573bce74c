/*
 * Hosts the download-storage selection screen: applies a theme, inflates the layout and turns on
 * the Up button with a fixed title.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.ThemeStyles;

public class SelectDownloadStorageActivity extends BaseActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int themeRes = ThemeStyles.getThemeRes(false);
    this.setTheme(themeRes);
    this.setContentView(R.layout.activity_settings_select_storage);
    ButterKnife.bind(this);
    ActionBar actionBar = this.getSupportActionBar();
    // The support action bar can be null when the theme provides none, so both calls are guarded.
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(R.string.actionbar_title_Select_download_storage);
    }
  }
}
