/*
 * Base activity that turns a result carrying request code 123 into a call to onRefreshRequested,
 * which subclasses override; the default does nothing.
 */
package com.zalsavel.mangarock.android.screens_v3.beta;

import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.lang.ref.WeakReference;

import android.support.v7.app.AlertDialog;
import zalsavel.AppComponentHolder;
import zalsavel.UserAccountManager;

public abstract class BetaBaseActivity extends BaseActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code 123 asks for a refresh
        if (123 == requestCode) {
            onRefreshRequested();
        }
    }

    protected void onRefreshRequested() {

    }

    /**
     * Initialized during construction, so the application component graph must already be set up
     * before any subclass is instantiated.
     */
    public UserAccountManager dataManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository;
    private WeakReference<AlertDialog> listenerRef = null;
}
