/*
 * Forwards each click, with the captured fragment and the clicked view, to
 * BaseSourceListFragment's static onRetryClick.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.select_source.BaseSourceListFragment;

public final class SourceListClickListener implements View.OnClickListener {
  private final BaseSourceListFragment fragment;

  public SourceListClickListener(BaseSourceListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    BaseSourceListFragment.onRetryClick(fragment, view);
  }
}
