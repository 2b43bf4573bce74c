/*
 * Hosts the cross-source search fragment under a themed toolbar with an empty title. The fragment
 * is built from the search_text extra in onCreate, but it is only attached once saved source ids
 * exist. If none are saved, source selection is launched first, and the fragment is attached when
 * that activity returns with request code 7.
 */
package com.zalsavel.mangarock.android.screens_v3.search.across;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.screens.select_source.SelectSearchingSourcesActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.SearchHistory;
import zalsavel.ThemeStyles;

public class CrossSearchActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    private CrossSearchFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout uses it, and
        // ButterKnife.bind must follow inflation so the toolbar view can be found.
        setTheme(ThemeStyles.getThemeRes(true));
        setContentView(com.zalsavel.mangarock.android.app.R.layout.v3_activity_search_across);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");

        // The fragment is created up front on both paths, so onActivityResult can attach this same
        // instance later.
        fragment = CrossSearchFragment.newInstance(getIntent().getStringExtra("search_text"));

        int[] ids = SearchHistory.getInstance().getSourceIds();
        // A null array and a zero-length array both count as no sources chosen.
        boolean idsEmpty = (ids == null || ids.length == 0);

        if (idsEmpty) {
            // Request code 7 is the value onActivityResult checks before attaching the fragment.
            startActivityWithArgs(7, SelectSearchingSourcesActivity.class);
        } else {
            CrossSearchFragment current = fragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, current, "ACROSS_ACTIVITY");
            transaction.commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is attached whatever the result code is, under the same ACROSS_ACTIVITY tag
        // as the direct path.
        if (requestCode == 7) {
            CrossSearchFragment current = fragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, current, "ACROSS_ACTIVITY");
            transaction.commit();
        }
    }
}
