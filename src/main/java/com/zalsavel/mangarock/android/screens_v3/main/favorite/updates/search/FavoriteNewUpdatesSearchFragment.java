/*
 * Search-results variant of the favorite new-updates list. It reuses the list fragment but turns
 * off its options menu, sync and migration, and it shows a search-specific empty view. onSearch
 * stores the query and reloads through a source-grouped presenter. getTitle returns that stored
 * query, so it is null until the first search.
 */
package com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseContextSearchDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.FavoriteNewUpdatesFragment;

import zalsavel.AdAction;
import zalsavel.GroupedBySourceSortPresenter;
import zalsavel.SponsoredAdContract;

public class FavoriteNewUpdatesSearchFragment extends FavoriteNewUpdatesFragment implements
    BaseContextSearchDialogFragment.SearchHost, SponsoredAdContract.TitleProvider {

  private String query;

  @Override
  public final void setHostController(AdAction hostController) {
    // No implementation
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(false);
  }

  @Override
  public final void initPresenter() {
    // The presenter also receives the nativeAdHandler inherited from the parent list.
    presenter = new GroupedBySourceSortPresenter(this, nativeAdHandler);
  }

  @Override
  public final View createEmptyView(ViewGroup parent) {
    return LayoutInflater.from(getContext())
        .inflate(R.layout.v3_empty_search_default, parent, false);
  }

  @Override
  public final boolean shouldSync() {
    return false;
  }

  @Override
  public final boolean shouldMigrate() {
    return false;
  }

  @Override
  public final void onSearch(String query) {
    this.query = query;
    // The query is stored before the load, so anything reading getTitle during the load sees the
    // new value.
    presenter.load(false);
  }

  @Override
  public final String getTitle() {
    return query;
  }
}
