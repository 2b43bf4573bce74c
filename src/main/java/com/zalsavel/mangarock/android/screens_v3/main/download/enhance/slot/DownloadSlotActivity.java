/*
 * Hosts the download-slot screen. onCreate applies the theme, sets a layout holding a toolbar and
 * a container, and makes the toolbar the action bar with an up arrow and the slot title. It then
 * places a new DownloadSlotFragment in the container.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.slot;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.ThemeStyles;

public class DownloadSlotActivity extends BaseActivity {
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setTheme runs before setContentView, so the layout is inflated with this theme.
    setTheme(ThemeStyles.getThemeRes(true));
    setContentView(R.layout.v3_layout_activity_contain_fragment);
    Toolbar toolbar = (Toolbar) findViewById(com.zalsavel.mangarock.android.R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(R.string.download_with_slot);
    DownloadSlotFragment fragment = new DownloadSlotFragment();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // replace, not add, so the container holds only this fragment under the tag
    // "DownloadSlotFragment".
    transaction.replace(com.zalsavel.mangarock.android.R.id.container, fragment, "DownloadSlotFragment");
    transaction.commit();
  }
}
