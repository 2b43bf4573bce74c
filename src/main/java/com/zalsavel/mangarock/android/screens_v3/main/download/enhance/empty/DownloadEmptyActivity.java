/*
 * Hosts the empty-manga download list. It sets the theme, installs the layout's toolbar as the
 * action bar with an up arrow and a title, and places a DownloadEmptyFragment in the container
 * view. It also inflates the main menu, and the fragment's onOptionsItemSelected handles the edit
 * and search item ids.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.ThemeStyles;

/**
 * show download for empty manga
 */
public class DownloadEmptyActivity extends BaseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTheme(ThemeStyles.getThemeRes(true));
        setContentView(R.layout.v3_layout_activity_contain_fragment);
        Toolbar toolbar = (Toolbar) findViewById(com.zalsavel.mangarock.android.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar compatActionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow and the title are set only when the
        // toolbar was installed as the action bar.
        if (compatActionBar != null)
        {
            compatActionBar.setDisplayHomeAsUpEnabled(true);
            setTitle(R.string.empty_manga_title);
        }
        Fragment fragment = new DownloadEmptyFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already added to the container before adding this one, and
        // the tag lets it be found later with findFragmentByTag.
        fragmentTransaction.replace(com.zalsavel.mangarock.android.R.id.container, fragment, "DownloadEmptyFragment");
        fragmentTransaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.v3_menu_main_activity, menu);

        // Returning true makes the inflated menu show.
        return true;
    }
}
