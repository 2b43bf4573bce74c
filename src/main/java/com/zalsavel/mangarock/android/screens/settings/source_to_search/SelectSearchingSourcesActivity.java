/*
 * Hosts the fragment for choosing which sources searching uses, and closes only once at least one
 * source is selected. onCreate adds the fragment under a fixed tag, or on recreation finds it
 * again by that tag, so the field always points to the instance on screen. finish, which the Up
 * button also calls, saves the selected ids to DeviceInfo and closes, or otherwise shows an alert
 * and stays open.
 */
package com.zalsavel.mangarock.android.screens.settings.source_to_search;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.R;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.screens.BaseActivity;

import zalsavel.DeviceInfo;
import android.support.v7.app.AlertDialog;

public class SelectSearchingSourcesActivity extends BaseActivity {
	private SelectSearchingSourcesFragment fragment;
	
	public static void dismissDialog(DialogInterface finalDialog) {
		finalDialog.dismiss();
	}

	@Override
	public void finish() {
		// Relies on onCreate having set fragment. A null result (no adapter yet) and an empty
		// array both count as nothing selected.
		int[] sourceIds = fragment.getSelectedSourceIds();
		if (sourceIds != null && sourceIds.length > 0) {
			DeviceInfo.setSearchingSourceIds(fragment.getSelectedSourceIds());
			super.finish();
			return ;
		}
        // super.finish is not called on this path, so the activity stays open; the dialog's only
        // button just dismisses it.
        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).setMessage(2131165372).setTitle(2131165713).setPositiveButton(2131165384, (dialog, which) -> dismissDialog(dialog)).create().show();
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up by tag instead of being added a second time.
        if (savedInstanceState != null) {
            fragment = (SelectSearchingSourcesFragment) getSupportFragmentManager().findFragmentByTag("SelectSearchingSourcesFragment");
        }
        if (fragment == null) {
            fragment = SelectSearchingSourcesFragment.newInstance();
            SelectSearchingSourcesFragment fg = fragment;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(android.R.id.content, fg, "SelectSearchingSourcesFragment");
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
