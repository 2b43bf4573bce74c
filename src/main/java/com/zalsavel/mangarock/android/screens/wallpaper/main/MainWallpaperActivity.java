/*
 * Hosts the wallpaper tabs: a toolbar with an up button, and a view pager of fragments linked to a
 * tab layout. It also serves as the ValueStore those fragments read and write through
 * getActivityValue, keeping values in a SparseArray by int key. On destroy the array is put into a
 * static ExpiringMap under key 0, and onCreate takes it back. Values therefore survive a recreated
 * activity as long as the entry has not passed its 120-second expiry.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.concurrent.TimeUnit;

import net.jodah.expiringmap.ExpiringMap;
import zalsavel.ThemeStyles;
import zalsavel.WallpaperPagerAdapter;

public class MainWallpaperActivity extends BaseActivity implements BaseWallpaperListFragment.ValueStore {
  @Bind(com.zalsavel.mangarock.android.R.id.toolbar) Toolbar mToolbar;
  @Bind(R.id.tabs) TabLayout mTabLayout;
  @Bind(R.id.view_pager) ViewPager mViewPager;

  private SparseArray<Object> fragmentValues = new SparseArray<>();
  /**
   * Static, so one entry is shared by every instance of this activity. It holds the same
   * SparseArray object, not a copy.
   */
  static ExpiringMap<Integer, SparseArray<Object>> cache2;

  static {
    cache2 = ExpiringMap.builder().expiration(120L, TimeUnit.SECONDS).build();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTheme(ThemeStyles.getThemeRes(true));
    setContentView(R.layout.activity_main_wallpaper);
    ButterKnife.bind(this);
    SparseArray<Object> values = cache2.get(0);
    if (values != null) {
      fragmentValues = values;
    }
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setTitle(R.string.actionbar_title_Wallpapers);

    // Setup view pager
    mViewPager.setAdapter(new WallpaperPagerAdapter(this, getSupportFragmentManager()));

    // Bind view pager
    mTabLayout.setupWithViewPager(mViewPager);
  }

  @Override
  public void onDestroy() {
    if (fragmentValues != null) {
      cache2.put(0, fragmentValues);
    }
    super.onDestroy();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home: {
        // Up finishes the activity, and the call still falls through to super afterwards.
        finish();
      }
      break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * @param dataType defined by user
   * @param value    value, null to clear value
   */
  @Override
  public final void setValue(int dataType, Object value) {
    if (value == null) {
      fragmentValues.remove(dataType);
    } else {
      fragmentValues.put(dataType, value);
    }
  }

  @Override
  public final <T> T getValue(int dataType) {
    // Unchecked cast, so a value of another type fails only where the caller uses it.
    return (T) fragmentValues.get(dataType);
  }
}
