/*
 * Hosts the import/export-for-web screen. onCreate applies the theme, inflates the layout through
 * data binding, installs the bound toolbar as the action bar with an up arrow, and places an
 * ImportExportDataForWebFragment in the container. It also subscribes to SubscriptionCache events
 * for this activity's fragment manager. That subscription is kept in a CompositeDisposable, which
 * onDestroy disposes.
 */
package com.zalsavel.mangarock.android.screens.settings.export;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import io.reactivex.disposables.CompositeDisposable;
import android.databinding.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.SubscriptionCache;
import zalsavel.ThemeStyles;
import zalsavel.ToolbarLayoutBinding;

public final class ImportExportDataForWebActivity extends BaseActivity {
    public ToolbarLayoutBinding binding;
    /**
     * Collects the activity's Rx subscriptions so that all of them can be released together in
     * onDestroy.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is set before setContentView because Android applies a theme only to views
        // inflated after it is set.
        setTheme(ThemeStyles.getThemeRes(true));
        ViewDataBinding setContentView =
                DataBindingUtil.setContentView((Activity) this, R.layout.activity_import_export_data_for_web);
        Intrinsics.checkNotNullExpressionValue(setContentView, "DataBindingUtil.setConte…port_export_data_for_web)");
        // The binding for this layout is treated as a ToolbarLayoutBinding. That type is what
        // exposes the toolbar used just below.
        this.binding = (ToolbarLayoutBinding) setContentView;
        ToolbarLayoutBinding toolbarLayoutBinding = this.binding;
        if (toolbarLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        setSupportActionBar(toolbarLayoutBinding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.actionbar_import_export_data_for_web_title);
        Fragment exportFragment = new ImportExportDataForWebFragment();
        // replace removes whatever fragment already sits in the container. When onCreate runs
        // again after a configuration change, a fresh fragment takes the place of the restored one
        // rather than being stacked beside it.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(com.zalsavel.mangarock.android.R.id.container, exportFragment, "ImportExportFragment")
                .commit();
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        SubscriptionCache.Companion companion = SubscriptionCache.companion;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // The subscription is added to the composite so that onDestroy stops it along with the
        // activity.
        compositeDisposable.add(SubscriptionCache.Companion.observeEvents(supportFragmentManager, (Activity) this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing the composite also disposes the SubscriptionCache subscription. In RxJava,
        // anything added to a composite after it is disposed is disposed at once.
        if (!this.compositeDisposable.isDisposed()) {
            this.compositeDisposable.dispose();
        }
    }
}
