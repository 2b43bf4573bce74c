/*
 * Shows one wallpaper list for the ids passed in the "wids" intent extra, under a toolbar with an
 * up button.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.ThemeStyles;

public class SingleListWallpaperActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated views pick it up.
        setTheme(ThemeStyles.getThemeRes(true));
        setContentView(com.zalsavel.mangarock.android.app.R.layout.activity_single_list_wallpaper);
        // Binding must follow setContentView, because the toolbar is looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        //init toolbar
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(com.zalsavel.mangarock.android.app.R.string.actionbar_title_Wallpapers);

        String frag_tag = "definedWallpaperList";
        // Without a "wids" extra, getStringArrayListExtra returns null and that null is passed on.
        // The new fragment replaces whatever the container holds.
        Fragment frag = DefinedWallpaperListFragment.newInstance(getIntent().getStringArrayListExtra("wids"));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, frag, frag_tag);
        ft.commit();
    }
}
