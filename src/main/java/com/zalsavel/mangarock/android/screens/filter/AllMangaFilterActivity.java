/*
 * Hosts AllMangaFilterFragment as the whole content of the screen and reports RESULT_OK to the
 * caller however it closes. On first creation it adds the fragment under a tag. After recreation
 * it looks the fragment up by that same tag, so a second copy is not stacked on top.
 */
package com.zalsavel.mangarock.android.screens.filter;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.screens.BaseActivity;

public class AllMangaFilterActivity extends BaseActivity {
    private AllMangaFilterFragment filterFragment;

    @Override
    public void finish() {
        // Set here so that every way of closing, including the Back key, returns RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (savedInstanceState != null) {
            // The tag must match the one used in the add below, or the restored fragment is not
            // found and a duplicate is added.
            filterFragment = (AllMangaFilterFragment) getSupportFragmentManager().findFragmentByTag("AllMangaFilterFragment");
        }

        if (filterFragment == null) {
            filterFragment = AllMangaFilterFragment.newInstance();
            AllMangaFilterFragment fragment = filterFragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(android.R.id.content, fragment, "AllMangaFilterFragment");
            transaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                setResult(RESULT_OK);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
