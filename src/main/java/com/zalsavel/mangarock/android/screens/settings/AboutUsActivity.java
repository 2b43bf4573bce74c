package com.zalsavel.mangarock.android.screens.settings;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.AppComponentHolder;
import zalsavel.ThemeStyles;

/**
 * The More tab's "about us" row: the app's name and version under the about-us title.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(ThemeStyles.getThemeRes(false));
        TextView text = new TextView(this);
        int padding = getResources().getDimensionPixelOffset(R.dimen.common_16dp);
        text.setPadding(padding, padding, padding, padding);
        text.setText(getString(R.string.app_name_mr) + " "
                + AppComponentHolder.instance.appInjector.getAppPrefs().getString("app-version"));
        setContentView(text);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(R.string.actionbar_title_about_us);
        }
    }
}
