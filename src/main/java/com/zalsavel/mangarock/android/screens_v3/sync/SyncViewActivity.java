/*
 * Hosts the sync screen. After base setup it applies the theme from ThemeStyles, shows an up arrow
 * and the sync title, and puts a new SyncViewFragment into the content area under the tag
 * "SyncViewFragment". All sync behavior lives in that fragment.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import zalsavel.ThemeStyles;

public final class SyncViewActivity extends BaseActivity {
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTheme(ThemeStyles.getThemeRes(false));
    ActionBar supportActionBar = getSupportActionBar();
    // An action bar is required here; without one the Kotlin runtime throws a NullPointerException
    // before the fragment is added.
    if(supportActionBar == null) {
      Intrinsics.throwNpe();
    }

    supportActionBar.setDisplayHomeAsUpEnabled(true);
    setTitle(R.string.more_sync);
    SyncViewFragment.Companion companion = SyncViewFragment.Companion;
    Fragment fragment = new SyncViewFragment();
    FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
    // replace removes any fragment already in the content frame, so each onCreate leaves exactly
    // one SyncViewFragment there.
    tr.replace(android.R.id.content, fragment, "SyncViewFragment");
    tr.commit();
  }
}
