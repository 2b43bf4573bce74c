/*
 * Search dialog for favorite new updates that supplies the results fragment and the query hint
 * text to its base dialog.
 */
package com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.search;

import android.support.v4.app.Fragment;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseContextSearchDialogFragment;

public class FavoriteNewUpdatesSearchDialogFragment extends BaseContextSearchDialogFragment {

  @Override
  public final Fragment createSearchFragment() {
    return new FavoriteNewUpdatesSearchFragment();
  }

  @Override
  public final String getQueryHint() {
    return getString(R.string.favorite_search_hint);
  }
}
