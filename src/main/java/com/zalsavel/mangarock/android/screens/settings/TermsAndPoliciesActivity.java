/*
 * Shows the terms and policies screen and turns its two entries into links. Each row's click
 * listener is built with this activity, and the two static helpers open the in-app web screen for
 * a fixed terms or privacy address.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebSupportActivity;

import zalsavel.ThemeStyles;
import zalsavel.TermsClickListenerB;
import zalsavel.TermsClickListenerA;

public class TermsAndPoliciesActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(ThemeStyles.getThemeRes(false));
        setContentView(R.layout.activity_terms_and_policies);
        ActionBar supportActionBar = this.getSupportActionBar();
        // The action bar may be absent with some themes, so both settings are guarded.
        if(supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(R.string.terms_and_policies);
        }
        this.findViewById(R.id.terms_of_service).setOnClickListener(new TermsClickListenerA(this));
        this.findViewById(R.id.privacy_policy).setOnClickListener(new TermsClickListenerB(this));
    }

    public static void openTermsOfService(TermsAndPoliciesActivity activity, View view) {
        String url = "https://legal.example/terms";
        // Builds the web screen intent through CustomWebSupportActivity.createIntent and starts it
        // from the passed activity.
        activity.startActivity(CustomWebSupportActivity.createIntent(activity, url));
    }

    public static void openPrivacyPolicy(TermsAndPoliciesActivity activity, View view) {
        String url = "https://legal.example/privacy";
        activity.startActivity(CustomWebSupportActivity.createIntent(activity, url));
    }
}
