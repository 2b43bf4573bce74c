/*
 * Hosts the favorites new-updates list: applies the theme, inflates the layout, binds the toolbar
 * through ButterKnife and sets it as the action bar with an up arrow and the new-updates title.
 */
package com.zalsavel.mangarock.android.screens_v3.main.favorite.updates;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.ThemeStyles;

public class FavoriteNewUpdatesActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ThemeStyles.getThemeRes(true));
        setContentView(com.zalsavel.mangarock.android.app.R.layout.activity_favorite_new_updates);
        // Binding must follow setContentView, because the toolbar exists only once the layout is
        // inflated.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(com.zalsavel.mangarock.android.app.R.string.favorites_tab_new_updates);
    }
}
