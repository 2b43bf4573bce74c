/*
 * Hosts the news list screen: it sets the theme and layout, and adds one tagged NewsFragment to
 * the container. It forwards a "pid" intent extra to that fragment so the matching entry opens.
 * The extra is read both at creation and when a new intent reaches the running activity. An
 * "extra-check-update" flag also starts a verbose update check.
 */
package com.zalsavel.mangarock.android.screens_v3.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.ThemeStyles;
import zalsavel.UpdateHelper;

public class NewsActivity extends BaseActivity {

    private NewsFragment newsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(ThemeStyles.getThemeRes(false));

        setContentView(R.layout.activity_news);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.actionbar_title_News);

        // A fragment restored under the same tag is reused, so recreating the activity does not
        // stack a second list.
        newsFragment = (NewsFragment) getSupportFragmentManager().findFragmentByTag(NewsFragment.TAG);
        if (newsFragment == null) {
            newsFragment = new NewsFragment();
            getSupportFragmentManager().beginTransaction().replace(com.zalsavel.mangarock.android.R.id.container,
                    newsFragment, NewsFragment.TAG).commit();
        }

        Intent intent = getIntent();
        if (intent != null) {
            String pid = intent.getStringExtra("pid");
            // A fragment created just above has no adapter yet, so openNewsByPid only stores the
            // pid as pending until the first load finishes.
            if (!TextUtils.isEmpty(pid) && newsFragment != null) {
                newsFragment.openNewsByPid(pid);
            }
        }

        boolean shouldCheckUpdate = getIntent().getBooleanExtra("extra-check-update", false);
        if(shouldCheckUpdate) {
            UpdateHelper.checkForUpdateVerbose(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            String pid = intent.getStringExtra("pid");
            if (!TextUtils.isEmpty(pid) && newsFragment != null) {
                // Forces a network reload first. If the current list already holds the pid it
                // opens at once; otherwise it waits as pending for the reloaded list.
                newsFragment.loadAnnouncements(true);
                newsFragment.openNewsByPid(pid);
            }
        }
    }


}
