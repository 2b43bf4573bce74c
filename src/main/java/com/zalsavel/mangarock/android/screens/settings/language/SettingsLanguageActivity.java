/*
 * Hosts the language list fragment under a themed toolbar and turns the back key into the point
 * where a new language is applied. onCreate injects the preference stores, builds the screen and
 * keeps the fragment it adds; onBackPressed then reads that fragment's currentLanguage and
 * selectedItem. A different choice is saved as "app-language", a flag is set in the second store
 * and the app restarts; otherwise back behaves normally.
 */
package com.zalsavel.mangarock.android.screens.settings.language;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import javax.inject.Inject;

import zalsavel.AppComponentHolder;
import zalsavel.AppPrefs;
import zalsavel.IntentUtils;
import zalsavel.Logs;
import zalsavel.RecordMarkerF;
import zalsavel.ThemeStyles;

public class SettingsLanguageActivity extends BaseActivity {

    @Inject public AppPrefs mAppConfig;
    @Inject public RecordMarkerF mOtherSettings;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    SettingsLanguageFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first so mAppConfig and mOtherSettings are set before onBackPressed can
        // use them.
        AppComponentHolder.instance.appInjector.inject(this);

        // The theme is set before setContentView so the inflated views pick it up.
        setTheme(ThemeStyles.getThemeRes(true));

        setContentView(com.zalsavel.mangarock.android.app.R.layout.activity_settings_language);
        // Binding needs the layout already set, since the toolbar is looked up in it.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(com.zalsavel.mangarock.android.app.R.string.actionbar_title_Language);
        }

        // The field keeps this instance so onBackPressed can read its selection.
        SettingsLanguageFragment fragment = new SettingsLanguageFragment();
        this.fragment = fragment;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, fragment, "Language");
        ft.commit();
    }

    @Override public void onBackPressed() {
        // Relies on the fragment's onCreateView having run, because currentLanguage is only
        // assigned there.
        final SettingsLanguageFragment fragment = this.fragment;

        // A null selection falls back to currentLanguage, so comparing it with itself gives
        // "unchanged"; e.g. current "en" and selected "pt-rBR" gives changed.
        boolean languageChanged = !fragment.currentLanguage.equals(
                fragment.selectedItem != null ? fragment.selectedItem.languageCode : fragment.currentLanguage);

        if (languageChanged) {
            String newLanguage = fragment.selectedItem != null ? fragment.selectedItem.languageCode : fragment.currentLanguage;
            Logs.debug("Prepare to switch language %s", newLanguage);
            mAppConfig.putString("app-language", newLanguage);
            mOtherSettings.putBoolean("is-change-language-before", true);
            // The restart takes the place of the normal back handling; super.onBackPressed is not
            // called on this path.
            IntentUtils.restartApp(this);
        } else {
            super.onBackPressed();
        }
    }
}
