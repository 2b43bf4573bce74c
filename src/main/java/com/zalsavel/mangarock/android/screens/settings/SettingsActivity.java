package com.zalsavel.mangarock.android.screens.settings;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.ThemeStyles;

/**
 * Settings screen: hosts SettingsFragment. A section to scroll to may come as EXTRA_SETTINGS_TAB
 * (theme links) or SETTING_OPERATION (data saver links); SettingsFragment reads it as
 * EXTRA_SECTION (1 data saver, 2 theme, other values the top).
 */
public class SettingsActivity extends BaseActivity {

    public static final String EXTRA_SECTION = "extra-section";
    public static final String EXTRA_SETTINGS_TAB = "extra-settings-tab";
    public static final String SETTING_OPERATION = "setting-operation";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ThemeStyles.getThemeRes(true));
        setContentView(R.layout.activity_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(R.string.actionbar_title_Settings);
        }

        // A fragment restored with the activity keeps its own arguments.
        if (savedInstanceState == null) {
            int section = getIntent().getIntExtra(EXTRA_SETTINGS_TAB, getIntent().getIntExtra(SETTING_OPERATION, 0));
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, SettingsFragment.newInstance(section), "Settings");
            ft.commit();
        }
    }
}
