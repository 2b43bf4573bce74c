/*
 * Finds the three radio-group grids of the latest-updates filter layout and assigns them to the
 * fragment's fields, then wires the view-all button to onButtonViewAllCLick. unbind clears the
 * grid fields.
 */
package com.zalsavel.mangarock.android.screens.filter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.views.GridLayoutRadioGroup;

public class LatestUpdatesFilterFragment$$ViewBinder<T extends LatestUpdatesFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mGridLayoutSources = (GridLayoutRadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.grid_layout_sources, "field 'mGridLayoutSources'"), R.id.grid_layout_sources, "field 'mGridLayoutSources'");
    target.mGridLayoutStatuses = (GridLayoutRadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.grid_layout_statuses, "field 'mGridLayoutStatuses'"), R.id.grid_layout_statuses, "field 'mGridLayoutStatuses'");
    target.mGridLayoutSortOptions = (GridLayoutRadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.grid_layout_sort_options, "field 'mGridLayoutSortOptions'"), R.id.grid_layout_sort_options, "field 'mGridLayoutSortOptions'");
    ((View) finder.findRequiredView(source, R.id.button_view_all, "method 'onButtonViewAllCLick'")).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a rapid double tap reaches the fragment once.
        @Override public void doClick(
          android.view.View view
        ) {
          target.onButtonViewAllCLick();
        }
      });
  }

  /**
   * Only the three grid fields are cleared; the click listener stays attached to the button view.
   */
  @Override public void unbind(T target) {
    target.mGridLayoutSources = null;
    target.mGridLayoutStatuses = null;
    target.mGridLayoutSortOptions = null;
  }
}
