/*
 * Screen for migrating app data. When a fragment tagged MigrateDataSelectStorageFragment is
 * present, both the up arrow and the back key remove it, reset the toolbar title and pop the back
 * stack instead of leaving the screen; otherwise both fall back to the superclass behavior. The
 * two handlers repeat the same tag check and steps, so a change to one usually belongs in the
 * other.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.ThemeStyles;

public class MigrateDataActivity extends BaseActivity {
    @Bind(R.id.toolbar) Toolbar mToolbar;
    MigrateDataSelectStorageFragment storageFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ThemeStyles.getThemeRes(true));
        setContentView(com.zalsavel.mangarock.android.app.R.layout.activity_settings_migrate_data);
        ButterKnife.bind(this);
        // The title is set only when an action bar exists, and it is set on the action bar here,
        // while the back handlers set it on mToolbar.
        setSupportActionBar(mToolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setTitle(com.zalsavel.mangarock.android.app.R.string.migrate_data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true; the default path overwrites it with the superclass result.
        boolean handleResult = true;
        switch (item.getItemId()) {
            case android.R.id.home /*16908332*/:
                boolean replaceFragment;
                // findFragmentByTag only finds fragments whose add has already been carried out; a
                // still-pending add is missed, and the event then takes the default path.
                if (getSupportFragmentManager().findFragmentByTag("MigrateDataSelectStorageFragment") == null) {
                    replaceFragment = false;
                } else {
                    replaceFragment = true;
                }
                if (replaceFragment) {
                    mToolbar.setTitle(com.zalsavel.mangarock.android.app.R.string.migrate_data);
                    FragmentTransaction fragmentTransactiovn = getSupportFragmentManager().beginTransaction();
                    // The removal commit and popBackStack are both queued rather than run at once;
                    // popBackStack pops the top back-stack entry if there is one and does nothing
                    // otherwise.
                    fragmentTransactiovn.remove(getSupportFragmentManager().findFragmentByTag("MigrateDataSelectStorageFragment"));
                    fragmentTransactiovn.commit();
                    getSupportFragmentManager().popBackStack();
                    // Returning true marks the up event as handled without calling the superclass
                    // handler.
                    handleResult = true;
                    break;
                }
                // no storage fragment shown: fall through to the default handling
            default: handleResult = super.onOptionsItemSelected(item);
        }
        return handleResult;
    }

    @Override
    public void onBackPressed() {
        boolean replaceFragment;
        // Same check as the up-arrow path, so back and up behave alike while the storage fragment
        // is shown.
        if (getSupportFragmentManager().findFragmentByTag("MigrateDataSelectStorageFragment") == null) {
            replaceFragment = false;
        } else {
            replaceFragment = true;
        }
        if (replaceFragment) {
            mToolbar.setTitle(com.zalsavel.mangarock.android.app.R.string.migrate_data);
            FragmentTransaction fragmentTransactiovn = getSupportFragmentManager().beginTransaction();
            fragmentTransactiovn.remove(getSupportFragmentManager().findFragmentByTag("MigrateDataSelectStorageFragment"));
            fragmentTransactiovn.commit();
            getSupportFragmentManager().popBackStack();
            // Returning here keeps super.onBackPressed from running, so this back press only
            // dismisses the storage fragment.
            return;
        } else {
            replaceFragment = false;
        }
        // Reached only when no storage fragment is present; the default back handling of the
        // superclass then runs.
        if (!replaceFragment) {  super.onBackPressed();  return;  }
    }
}
