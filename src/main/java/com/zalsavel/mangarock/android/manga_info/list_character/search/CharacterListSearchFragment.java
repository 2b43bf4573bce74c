/*
 * Search-results variant of the character list, shown inside the search dialog. It replaces the
 * presenter with a SearchableChapterList, stores each query from onSearch, reloads, and exposes
 * the last query through getTitle. Only the character list goes into its arguments, without an oid
 * or name, and its options menu is turned off.
 */
package com.zalsavel.mangarock.android.manga_info.list_character.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Character;
import com.zalsavel.mangarock.android.manga_info.list_character.CharacterListFragment;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseContextSearchDialogFragment;

import java.util.ArrayList;

import zalsavel.AdAction;
import zalsavel.SearchableChapterList;
import zalsavel.SponsoredAdContract;

public class CharacterListSearchFragment extends CharacterListFragment
        implements BaseContextSearchDialogFragment.SearchHost, SponsoredAdContract.TitleProvider
{
    public static CharacterListSearchFragment newInstance(ArrayList<Character> characters)
    {
        CharacterListSearchFragment fragment = new CharacterListSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list_characters", characters);
        fragment.setArguments(bundle);
        return fragment;
    }

    public CharacterListSearchFragment() { }

    private String searchQuery;

    AdAction callback;
    @Override public final void setHostController(AdAction controller)
    {
        callback = controller;
    }

    /**
     * This is called from the parent constructor, before this class's own fields are set up, so it
     * only touches the inherited presenter field.
     */
    @Override public final void createPresenter()
    {
        presenter = new SearchableChapterList(this);
    }

    @Override public final View createEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.v3_empty_search_default, parent, false);
    }

    @Override public final void onSearch(String query)
    {
        // The query is stored before the reload; getTitle returns null until the first search.
        searchQuery = query;
        presenter.load(false);
    }

    @Override public final String getTitle() {
        return searchQuery;
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps the parent's report and search items off this screen. The report action would read
        // the oid and name, which this newInstance does not store.
        setHasOptionsMenu(false);
    }
}
