/*
 * Settings screen for data-saver options: onCreate applies the theme, inflates the layout, binds
 * the toolbar and installs it as the action bar, then places a DataSaverFragment in the main
 * container. The up arrow closes the activity.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.ThemeStyles;

public final class DataSaverActivity extends BaseActivity {

    @Bind(R.id.toolbar) public Toolbar mToolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the views inflated from the layout pick it up.
        setTheme(ThemeStyles.getThemeRes(true));
        setContentView(com.zalsavel.mangarock.android.app.R.layout.activity_data_saver);
        ButterKnife.bind(this);
        Toolbar toolbar = this.mToolbar;

        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        // getSupportActionBar can return null, hence the check before enabling the up arrow.
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.setTitle(com.zalsavel.mangarock.android.app.R.string.actionbar_title_data_saver);
        DataSaverFragment.Companion companion = DataSaverFragment.Companion;
        Fragment fragment = new DataSaverFragment();
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragments the container held before adding this one under the
        // tag DataSaverFragment; commit schedules the transaction rather than running it at once.
        transaction.replace(com.zalsavel.mangarock.android.app.R.id.data_saver_fragment_main, fragment, "DataSaverFragment");
        transaction.commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // Home finishes the activity, yet the superclass handler still runs and its result
                // is returned for every item.
                this.finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
