/*
 * Opens a search dialog over a fixed character list. newInstance parks the list in a static field,
 * and createSearchFragment passes that field to CharacterListSearchFragment. Whichever list was
 * set last is the one the search fragment receives.
 */
package com.zalsavel.mangarock.android.manga_info.list_character.search;

import android.support.v4.app.Fragment;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Character;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseContextSearchDialogFragment;

import java.util.ArrayList;

public class CharacterListSearchDialogFragment extends BaseContextSearchDialogFragment
{
    public CharacterListSearchDialogFragment() {}

    public static CharacterListSearchDialogFragment newInstance(ArrayList<Character> authors) {
        // This field is overwritten on each call; createSearchFragment reads whatever list is
        // stored here at that moment.
        characters = authors;
        return new CharacterListSearchDialogFragment();
    }

    @Override public final String getQueryHint() {
        return getString(R.string.character_search_hint);
    }

    // Kept statically so the search fragment can be built when the dialog asks for it
    public static ArrayList<Character> characters;
    @Override public final Fragment createSearchFragment() {
        return CharacterListSearchFragment.newInstance(characters);
    }
}
