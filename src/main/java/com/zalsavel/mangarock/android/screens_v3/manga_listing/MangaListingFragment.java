/*
 * Shows a sortable grid of manga whose ids arrive in the fragment arguments, with
 * SortableMangaSource as the presenter holding the ids, sort mode and loading. newInstance packs
 * the arguments, onCreate unpacks them, and the adapter's click handlers open the info screen or a
 * popup menu for an item. Opening the info screen goes through launchActivityForResult, which
 * takes the base class path or a plain intent depending on the reorder flag. The sort dialog
 * opened from onCancel passes a chosen mode on, and reloadListing applies a mode, clears the shown
 * data and loads again.
 */
package com.zalsavel.mangarock.android.screens_v3.manga_listing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.BaseMangaGridFragment;

import java.io.Serializable;
import java.util.ArrayList;

import zalsavel.AdapterContext;
import zalsavel.AbstractMasterAdapter;
import zalsavel.DialogCallbacks;
import zalsavel.DialogHelper;
import zalsavel.Logger;
import zalsavel.MangaGridAdapter;
import zalsavel.MangaItem2;
import zalsavel.MangaListingSortListener;
import zalsavel.MangaPopupMenu;
import zalsavel.MiscUtils;
import zalsavel.SortPreferences;
import zalsavel.SortableMangaSource;
import zalsavel.ViewClickListener;
import zalsavel.Workspace;

public class MangaListingFragment
        extends BaseMangaGridFragment
        implements DialogCallbacks.VoidCallback
{
    private static final Logger LOG = Logger.createLogger().tag( "LISTING_FRAGMENT" ).reset();

    public static MangaListingFragment newInstance( ArrayList<Integer> mids, String location,
                                                    boolean reorderMangaInfo )
    {
        MangaListingFragment listingFragment = new MangaListingFragment();
        Bundle args = new Bundle();
        // These keys match those onCreate reads back; MangaListingActivity only calls this with a
        // non-empty id list.
        args.putIntegerArrayList( "mids", mids );
        args.putString( "location", location );
        args.putBoolean( "need_reorder_manga_info", reorderMangaInfo );
        listingFragment.setArguments( args );

        return listingFragment;
    }


    private SortableMangaSource listingData;

    private String location;

    @Override
    public final SortableMangaSource getPresenter()
    {
        return listingData;
    }


    private MangaPopupMenu moreButtonHandler;

    /**
     * Starts as true, but onCreate overwrites it from the arguments, where a missing key reads as
     * false.
     */
    private boolean reorderMangaInfo = true;

    public MangaListingFragment()
    {
        // For premium versions or users nativeAdHandler is left as the base class has it; the
        // source below is built with whatever value results, so the ad check must come first.
        if ( !Workspace.getInstance().isPremiumVersion() && !Workspace.getInstance().isPremiumUser() )
        {
            nativeAdHandler = NativeAdHandler.getInstance();
        }

        listingData = new SortableMangaSource( this, nativeAdHandler );
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        location = getArguments().getString( "location" );
        reorderMangaInfo = getArguments().getBoolean( "need_reorder_manga_info" );

        ArrayList<Integer> mids = getArguments().getIntegerArrayList( "mids" );
        // The presenter works directly on the id list taken from the arguments.
        listingData.sortedIndices = mids;
    }

    @Override
    public void onAttach( Activity activity )
    {
        super.onAttach( activity );
        // The popup menu needs the activity, so it is created on attach; the long-click handler
        // skips it while it is still unset.
        moreButtonHandler = MangaPopupMenu.createWithActions( activity );
    }

    @Override
    public final AbstractMasterAdapter getDataAdapter()
    {
        AbstractMasterAdapter adapter = new MangaGridAdapter( getContext(), null, nativeAdHandler);
        adapter.itemClickListener = new ViewClickListener()
        {
            @Override
            public final void onItemClicked( MangaItem2 item )
            {
                if ( item != null )
                {
                    LOG.debug( "onItemClick: %s", item.getLabel() );
                    // Opens the info screen with request code 1, passing item.getTotal() as
                    // manga_id and the listing location for tracking, as key and value arguments.
                    launchActivityForResult( 1, MangaInfoActivity.class,
                                             "manga_id", item.getTotal(),
                                             "location-tracking", location );
                }
            }

            @Override
            public final void onItemLongClicked( View view, MangaItem2 item )
            {
                if ( moreButtonHandler != null )
                {
                    moreButtonHandler.show( view, item.getTotal(), location );
                    LOG.debug( "onMoreButtonClick: %s", item.getLabel() );
                }
            }
        };

        return adapter;
    }

    @Override
    public final void launchActivityForResult( int requestCode,
                                               Class<? extends Activity> targetClass, Serializable... items )
    {
        // With the reorder flag the base class launches; without it a plain intent is built here.
        if ( reorderMangaInfo )
        {
            super.launchActivityForResult( requestCode, targetClass, items );
        }
        else
        {
            final Intent intent = new Intent( getActivity(), targetClass );
            // The varargs, laid out by the caller as key then value, are turned into extras by
            // MiscUtils.toBundle.
            final Bundle bundle = MiscUtils.toBundle( items );
            intent.putExtras( bundle );
            startActivityForResult( intent, requestCode );
        }
    }

    @Override
    public final void onCancel()
    {
        // Opens the sort chooser with the valid sort values and the presenter's current sortMode,
        // handing the choice to MangaListingSortListener.
        DialogHelper.showSortByDialog( getContext(), SortPreferences.validSortValues, listingData.sortMode
                , new MangaListingSortListener( this ) );
    }


    public static void reloadListing( MangaListingFragment fragment, int selectedMode )
    {
        // The new mode goes to the presenter first, then the adapter is given an empty data set so
        // old items are cleared, and only then is load called with true.
        fragment.listingData.onResult( selectedMode );

        fragment.appendData( AdapterContext.<MangaItem2>empty() );
        fragment.listingData.load( true );
    }
}
