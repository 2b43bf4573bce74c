/*
 * Hosts NewsFragment and forwards a news id given in the "pid" extra. onCreate reuses the fragment
 * found under its class-name tag, or creates and commits a new one, then asks it to show that id.
 * onNewIntent handles a later intent delivered to this activity by forcing a news reload before
 * asking again.
 */
package com.zalsavel.mangarock.android.screens.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.zalsavel.mangarock.android.screens.BaseActivity;

public class NewsActivity extends BaseActivity {

    //region Variables
    private NewsFragment newsFragment;

    //endregion


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903081);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Looking up by tag first keeps a recreated activity from stacking a second fragment in
        // the container.
        newsFragment = (NewsFragment) getSupportFragmentManager().findFragmentByTag(NewsFragment.class.getSimpleName());
        if (newsFragment == null) {
            newsFragment = new NewsFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(2131689650, newsFragment, NewsFragment.class.getSimpleName());
            // The commit is asynchronous, so on first creation showNewsById below runs before the
            // fragment's adapter exists; the id then waits in pendingPid.
            fragmentTransaction.commit();
        }

        //region Show content if there is an intent
        Intent intent = getIntent();
        if (intent != null) {
            String pid = intent.getStringExtra("pid");
            // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the fragment.
            if (!TextUtils.isEmpty(pid)) {
                if (newsFragment != null) {
                    newsFragment.showNewsById(pid);
                }
            }
        }
        //endregion
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String pid = intent.getStringExtra("pid");
            if (!TextUtils.isEmpty(pid)) {
                if (newsFragment != null) {
                    // loadNews only starts an async request. showNewsById therefore works against
                    // the current adapter, and an id not yet listed is kept in pendingPid.
                    newsFragment.loadNews(true);
                    newsFragment.showNewsById(pid);
                }
            }
        }
    }
}
