/*
 * Opens the failed-chapter list for one manga. It sets the theme, up arrow and title, reads the
 * manga and source ids from the launching intent, and places a DownloadFailedChapterFragment built
 * from them into the content view. Without a manga id it closes at once.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.failed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.ThemeStyles;

/**
 * activity contain fragment show all manga's chapters with status Failed
 */
public class DownloadFailedChapterActivity extends BaseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTheme(ThemeStyles.getThemeRes(false));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.download_failed_chapter);
        int manga = getIntent().getIntExtra(DownloadFailedChapterFragment.EXTRA_MANGA, -1);
        // -1 is the default when the extra is missing, so a launch without a manga id finishes
        // before any fragment is made, and the return stops the rest of onCreate from running.
        if (manga == -1)
        {
            finish();
            return;
        }
        // A missing source id falls back to 71.
        Fragment              fragment = DownloadFailedChapterFragment.newInstance(manga, getIntent().getIntExtra(DownloadFailedChapterFragment.EXTRA_SOURCE, 71));
        FragmentManager       fragmentManager = getSupportFragmentManager();
        FragmentTransaction   fragmentTransaction = fragmentManager.beginTransaction();
        // android.R.id.content is the activity's root content view, so this screen inflates no
        // layout of its own.
        fragmentTransaction.replace(android.R.id.content, fragment, DownloadFailedChapterFragment.TAG);
        fragmentTransaction.commit();
    }
}
