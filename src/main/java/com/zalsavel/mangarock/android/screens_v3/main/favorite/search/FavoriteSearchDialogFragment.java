/*
 * Search dialog for favorites: supplies a FavoriteSearchFragment as the result list and the
 * favorites hint for the query box, leaving the dialog mechanics to the base class.
 */
package com.zalsavel.mangarock.android.screens_v3.main.favorite.search;

import android.support.v4.app.Fragment;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseContextSearchDialogFragment;

public class FavoriteSearchDialogFragment extends BaseContextSearchDialogFragment {

    @Override
    public final Fragment createSearchFragment() {
        return new FavoriteSearchFragment();
    }

    @Override
    public final String getQueryHint() {
        return getString(R.string.favorite_search_hint);
    }
}
