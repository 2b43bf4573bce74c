/*
 * Reuses the recent list screen as a search results page. It swaps in a RecentCursorPresenter and
 * an adapter whose taps open either the manga info screen or the reader. Each tap then runs the
 * host action that the search dialog provides. onSearch stores the query and reloads, and getTitle
 * reports that query.
 */
package com.zalsavel.mangarock.android.screens_v3.main.recent.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseContextSearchDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentFragment;

import zalsavel.AbstractMasterAdapter;
import zalsavel.AdAction;
import zalsavel.MangaItem2;
import zalsavel.ReaderHelper;
import zalsavel.RecentItem2;
import zalsavel.RecentMangaListAdapter;
import zalsavel.RecentCursorPresenter;
import zalsavel.SponsoredAdContract;
import zalsavel.ViewClickListener;

public class RecentSearchFragment extends RecentFragment implements BaseContextSearchDialogFragment.SearchHost, SponsoredAdContract.TitleProvider
{
    /**
     * Stays null until the first onSearch, so getTitle returns null before any search.
     */
    private String query;

    /**
     * Set through setHostController. onItemClicked calls it without a null check, so the host must
     * be set before any item can be tapped.
     */
    AdAction searchListener;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options menu is turned off so the search page adds no menu items of its own.
        this.setHasOptionsMenu(false);
    }

    @Override
    public final void createPresenter()
    {
        presenter = new RecentCursorPresenter(this, nativeAdHandler);
    }

    @Override
    public final AbstractMasterAdapter getDataAdapter()
    {
        // A new adapter is built on every call and stored in the inherited field, replacing any
        // earlier one.
        adapter = new RecentMangaListAdapter(getContext(), null, null);
        adapter.itemClickListener = new ViewClickListener()
        {
            @Override
            public final void onItemClicked(MangaItem2 mangaItem)
            {
                // A RecentItem2 with isForceUsed opens the info screen. Any other RecentItem2
                // reopens the reader at its saved chapter, oid and page. Items that are not
                // RecentItem2 open the reader with -1 and null in place of those values.
                if(mangaItem instanceof RecentItem2 && ((RecentItem2)mangaItem).isForceUsed)
                {
                    launchActivity(MangaInfoActivity.class, "manga_id", mangaItem.getTotal(), "location-tracking",
                            "recent");
                }
                else if(mangaItem instanceof RecentItem2)
                {
                    ReaderHelper.getInstance().openReader(getContext(), mangaItem.getTotal(), null, ((RecentItem2)mangaItem).chapterId,
                            ((RecentItem2)mangaItem).oid, ((RecentItem2)mangaItem).currentPage, "recent", false, 0, null);
                }
                else
                {
                    ReaderHelper.getInstance().openReader(getContext(), mangaItem.getTotal(), null, -1, null,
                            -1, "recent", false, 0, null);
                }
                // Runs after whichever branch above was taken.
                searchListener.execute();
            }

            @Override
            public final void onItemLongClicked(View view, MangaItem2 mangaItem)
            {
                // With no popup menu, long clicks are silently ignored.
                if(popupMenu != null)
                {
                    popupMenu.showWithOptions(view, -1, mangaItem.getTotal(), R.menu.popup_recent_current_device, "recent", false);
                }
            }
        };
        return adapter;
    }

    @Override
    public final void onSearch(String query)
    {
        // The query is stored before the reload, so getTitle already returns the new query once
        // loading begins.
        RecentSearchFragment.this.query = query;
        presenter.load(false);
    }

    @Override
    public final String getTitle()
    {
        return query;
    }

    @Override
    public final View createEmptyView(ViewGroup parent)
    {
        // Inflated with attachToRoot false, so the caller decides where the view is added.
        return LayoutInflater.from(getContext()).inflate(R.layout.v3_empty_search_default, parent, false);
    }

    @Override
    public final void setHostController(AdAction hostController)
    {
        this.searchListener = hostController;
    }
}
