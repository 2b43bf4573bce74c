/*
 * Search-results variant of the author list. It reuses the AuthorListFragment screen but swaps in
 * a FilteredAuthorListModel presenter and reacts to queries from the search dialog. The dialog
 * passes each query to onSearch, which stores it and then asks the presenter to reload; getTitle
 * returns that stored query. The author list arrives through the arguments under "list_author",
 * and the options menu is switched off.
 */
package com.zalsavel.mangarock.android.manga_info.list_author.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Author;
import com.zalsavel.mangarock.android.manga_info.list_author.AuthorListFragment;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseContextSearchDialogFragment;

import java.util.ArrayList;

import zalsavel.AdAction;
import zalsavel.FilteredAuthorListModel;
import zalsavel.SponsoredAdContract;

public class AuthorListSearchFragment extends AuthorListFragment
        implements BaseContextSearchDialogFragment.SearchHost, SponsoredAdContract.TitleProvider
{
    private String searchQuery;

    AdAction callback;
    @Override
    public final void setHostController(AdAction controller)
    {
        callback = controller;
    }

    /**
     * Overrides the parent's presenter hook with a filtered model built around this fragment.
     */
    @Override public final void initPresenter()
    {
        presenter = new FilteredAuthorListModel(this);
    }

    public static AuthorListSearchFragment newInstance(ArrayList<Author> author)
    {
        AuthorListSearchFragment fragment = new AuthorListSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list_author", author);
        fragment.setArguments(bundle);
        return fragment;
    }

    public AuthorListSearchFragment() { }

    @Override
    public final void onSearch(String query)
    {
        // The query is stored before the reload so it is already in place when loading runs.
        // getTitle returns null until the first search.
        searchQuery = query;
        presenter.load(false);
    }

    @Override
    public final View createEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.v3_empty_search_default, parent, false);
    }

    @Override public final String getTitle() {
        return searchQuery;
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The results list inside the dialog offers no options menu of its own.
        setHasOptionsMenu(false);
    }
}
