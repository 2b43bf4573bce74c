package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.auto_delete;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.ThemeStyles;

/**
 * Screen that hosts DownloadAutoDeleteFragment in the shared single-fragment layout.
 */
public class DownloadAutoDeleteActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView, or the inflated views will not pick it up.
        setTheme(ThemeStyles.getThemeRes(true));
        setContentView(R.layout.v3_layout_activity_contain_fragment);

        setSupportActionBar((Toolbar) findViewById(com.zalsavel.mangarock.android.R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.download_auto_delete_title);

        DownloadAutoDeleteFragment fragment = new DownloadAutoDeleteFragment();
        final FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so a recreated activity still holds a single fragment in the
        // container.
        trans.replace(com.zalsavel.mangarock.android.R.id.container, fragment, "DownloadAutoDelete");
        trans.commit();
    }
}
