/*
 * Hosts a MangaListingFragment under a toolbar, feeding it the ids, tracking location and reorder
 * flag carried in the launching Intent that the two static factories build. An Intent with no ids
 * closes the activity at once. On resume and pause it attaches or detaches the shared native ad
 * handler when the user is not premium and the server ad config enables the manga-listing slot,
 * and on resume it reports the screen name to analytics when one was given.
 */
package com.zalsavel.mangarock.android.screens_v3.manga_listing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.ArrayList;

import zalsavel.AdPlacements;
import zalsavel.DisplayConfig;
import zalsavel.AppComponentHolder;
import zalsavel.AnalyticsLogger;
import zalsavel.Workspace;
import zalsavel.ThemeStyles;

/**
 * Activity to show a listing of manga given by their ids
 */
public class MangaListingActivity
        extends BaseActivity
{

    /**
     * Same extras as createIntent except need_reorder_manga_info is true, which makes the fragment
     * open items through the base class launcher.
     */
    public static Intent createReorderIntent( Context context, ArrayList<Integer> mids, String title
            , String location, String screenName )
    {
        Intent intt = new Intent( context, MangaListingActivity.class );
        intt.putExtra( "title", title );
        intt.putExtra( "location", location );
        intt.putExtra( "screen_name", screenName );
        intt.putExtra( "need_reorder_manga_info", true );
        intt.putIntegerArrayListExtra( "mids", mids );
        return intt;
    }

    /**
     * Sets need_reorder_manga_info to false, so the fragment opens items with a plain
     * startActivityForResult.
     */
    public static Intent createIntent( Context context, ArrayList<Integer> mids, String title,
                                       String location, String screenName )
    {
        Intent intt = new Intent( context, MangaListingActivity.class );
        intt.putExtra( "title", title );
        intt.putExtra( "location", location );
        intt.putExtra( "screen_name", screenName );
        intt.putExtra( "need_reorder_manga_info", false );
        intt.putIntegerArrayListExtra( "mids", mids );

        return intt;
    }

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // The theme is set before setContentView so the inflated layout picks it up.
        setTheme( ThemeStyles.getThemeRes( true ) );
        setContentView( com.zalsavel.mangarock.android.app.R.layout.v3_activity_manga_listing );
        ButterKnife.bind( this );
        setSupportActionBar( mToolbar );
        // Follows setSupportActionBar, which makes the bound toolbar the action bar these calls
        // configure.
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        getSupportActionBar().setTitle( getIntent().getStringExtra( "title" ) );

        ArrayList<Integer> mids = getIntent().getIntegerArrayListExtra( "mids" );

        // A missing or empty id list finishes the activity without adding a fragment; an Intent
        // from either factory with an empty list closes at once.
        if ( mids == null || mids.size() == 0 )
        {
            finish();
        }
        else
        {
            // A missing reorder extra defaults to true here.
            MangaListingFragment f =
                    MangaListingFragment.newInstance( mids, getIntent().getStringExtra( "location" ),
                                                      getIntent().getBooleanExtra( "need_reorder_manga_info", true ) );

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // replace with a fixed tag keeps a single listing fragment in the container.
            ft.replace( R.id.container, f, "LISTING_FRAGMENT" );
            ft.commit();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The server ad config is read again on every resume, and onPause repeats the same check
        // to decide whether to detach.
        DisplayConfig nativeAd = ( ( AdPlacements ) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject( "server-ads-config", AdPlacements.class ) ).catalogNativeAd.positions.mangaListing;
        if ( !Workspace.getInstance().isPremiumVersion() && !Workspace.getInstance().isPremiumUser() && nativeAd.enable )
        {
            NativeAdHandler.getInstance().attach( this );
        }

        String screenName = getIntent().getStringExtra( "screen_name" );
        // Null or empty screen names are skipped, and the screen class override is passed as null.
        if ( screenName != null && !"".equals( screenName ) )
        {
            AnalyticsLogger.setCurrentScreen( this, screenName, null );
        }

    }

    @Override
    public void onPause()
    {
        super.onPause();

        DisplayConfig nativeAd = ( ( AdPlacements ) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject( "server-ads-config", AdPlacements.class ) ).catalogNativeAd.positions.mangaListing;
        if ( !Workspace.getInstance().isPremiumVersion() && !Workspace.getInstance().isPremiumUser() && nativeAd.enable )
        {
            NativeAdHandler.getInstance().detach( this );
        }
    }
}
