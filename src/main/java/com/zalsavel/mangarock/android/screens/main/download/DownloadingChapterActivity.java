package com.zalsavel.mangarock.android.screens.main.download;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.screens.BaseActivity;

public class DownloadingChapterActivity
        extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2130903073);
        // Without a mangaId extra the activity finishes at once, so the -1 default below is not
        // used on this path.
        if (!this.getIntent().hasExtra("mangaId")) {
            this.finish();
        } else {
            this.setTitle(this.getIntent().getStringExtra("mangaName"));
            DownloadingChapterFragment fragment = DownloadingChapterFragment.newInstance(this.getIntent().getIntExtra("mangaId", -1));
            FragmentTransaction transaction;
            (transaction = this.getSupportFragmentManager().beginTransaction()).replace(2131689650, fragment, "chapter");
            transaction.commit();
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
