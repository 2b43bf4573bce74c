/*
 * Search screen. It sets the theme, inflates the catalog-search layout, binds the toolbar with
 * ButterKnife and installs it as the action bar with an empty title. It then places a
 * SearchFragment in the container, passing the "from-latest-tab" flag, which defaults to false.
 */
package com.zalsavel.mangarock.android.screens_v3.search;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.ThemeStyles;

public class SearchActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(ThemeStyles.getThemeRes(true));

        setContentView(com.zalsavel.mangarock.android.app.R.layout.v3_activity_catalog_search);

        // Binding must follow setContentView so the toolbar exists, and must precede
        // setSupportActionBar, which uses mToolbar.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");

        SearchFragment searchFragment = SearchFragment.newInstance(getIntent().getBooleanExtra("from-latest-tab", false));
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out any fragment already in the container. The tag "SEARCH_ACTIVITY" lets
        // the fragment be found again later.
        transaction.replace(R.id.container, searchFragment, "SEARCH_ACTIVITY");
        transaction.commit();
    }
}
