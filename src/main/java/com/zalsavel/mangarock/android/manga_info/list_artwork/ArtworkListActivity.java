package com.zalsavel.mangarock.android.manga_info.list_artwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.ArrayList;

import zalsavel.ThemeStyles;

/**
 * Grid of artwork thumbnails opened from an artwork collection link; a tap opens the artwork
 * viewer at that position.
 */
public class ArtworkListActivity extends BaseActivity
{
    /**
     * The extras are read back in onCreate and handed to ArtworkListFragment unchanged.
     */
    public static Intent createIntent(Context context, ArrayList<String> items, String name, String oid, String action, String sender)
    {
        Intent intent = new Intent(context, ArtworkListActivity.class);
        intent.putStringArrayListExtra("list_artworks", items);
        intent.putExtra("name", name);
        intent.putExtra("oid", oid);
        intent.putExtra("action", action);
        intent.putExtra("sender", sender);
        return intent;
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // As in CharacterListActivity, the theme goes before setContentView.
        setTheme(ThemeStyles.getThemeRes(true));
        setContentView(com.zalsavel.mangarock.android.app.R.layout.v3_activity_artwork_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(getIntent().getStringExtra("name"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing or empty list closes the screen.
        ArrayList<String> items = getIntent().getStringArrayListExtra("list_artworks");
        if (items == null || items.size() == 0) {
            finish();
            return;
        }

        ArtworkListFragment fragment = ArtworkListFragment.newInstance(items, getIntent().getStringExtra("oid"),
                getIntent().getStringExtra("name"), getIntent().getStringExtra("action"), getIntent().getStringExtra("sender"));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment, "ARTWORK_LIST");
        transaction.commit();
    }
}
