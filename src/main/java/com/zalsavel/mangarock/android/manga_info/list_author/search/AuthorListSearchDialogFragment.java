/*
 * Opens a search dialog over a fixed author list. newInstance parks the list in a static field,
 * and createSearchFragment hands that field to AuthorListSearchFragment. Any search fragment
 * therefore gets the list from the most recent newInstance call.
 */
package com.zalsavel.mangarock.android.manga_info.list_author.search;

import android.support.v4.app.Fragment;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Author;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseContextSearchDialogFragment;

import java.util.ArrayList;

public class AuthorListSearchDialogFragment extends BaseContextSearchDialogFragment {
    public AuthorListSearchDialogFragment() { }

    public static AuthorListSearchDialogFragment newInstance(ArrayList<Author> authors) {
        // This must be set before the dialog builds its search fragment, because
        // createSearchFragment reads only this field.
        authorList = authors;
        return new AuthorListSearchDialogFragment();
    }

    @Override public final String getQueryHint() {
        return getString(R.string.author_search_hint);
    }

    // Kept statically so the search fragment can be built when the dialog asks for it
    public static ArrayList<Author> authorList;
    @Override public final Fragment createSearchFragment() {
        return AuthorListSearchFragment.newInstance(authorList);
    }
}
