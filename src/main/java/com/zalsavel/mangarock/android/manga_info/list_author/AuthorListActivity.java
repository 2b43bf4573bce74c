package com.zalsavel.mangarock.android.manga_info.list_author;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.common.lib.model.Author;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.ArrayList;

import zalsavel.ThemeStyles;

public class AuthorListActivity extends BaseActivity
{
    @Bind(R.id.toolbar)	 		Toolbar	mToolbar;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The theme must be applied before setContentView, or the inflated views keep the previous
        // theme.
        setTheme(ThemeStyles.getThemeRes(true));
        setContentView(com.zalsavel.mangarock.android.app.R.layout.v3_activity_character_list);
        // Binding must follow setContentView so the toolbar view exists. setSupportActionBar must
        // come before getSupportActionBar, which otherwise returns null.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(com.zalsavel.mangarock.android.app.R.string.manga_info_Authors);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing or empty list closes the screen.
        @SuppressWarnings("unchecked") ArrayList<Author> authors = (ArrayList<Author>) getIntent().getSerializableExtra("list_author");
        if (authors == null || authors.size() == 0){
            finish();
            return;
        }

        // "oid" and "name" may be null when the intent lacks them; only the report action reads
        // them.
        AuthorListFragment fragment = AuthorListFragment.newInstance(authors, getIntent().getStringExtra("oid"), getIntent().getStringExtra("name"));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment, "AUTHOR_LIST");
        transaction.commit();
    }
}
