package com.zalsavel.mangarock.android.screens.account;

import android.os.Bundle;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase.IabManager;

import javax.inject.Inject;

import zalsavel.AppComponentHolder;
import zalsavel.MangaInfoRecorder;
import zalsavel.RecordMarkerG;

/**
 * Hosts UpgradeFragment, whose purchase entry points cast their activity to this class and use
 * its IabManager.
 */
public class UpgradeActivity extends BaseActivity {
    @Inject
    public RecordMarkerG mIapSettings;
    @Inject
    public MangaInfoRecorder mAnalyticsClient;
    public IabManager iabManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentHolder.instance.appInjector.inject(this);
        iabManager = new IabManager(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UpgradeFragment()).commit();
        }
    }
}
