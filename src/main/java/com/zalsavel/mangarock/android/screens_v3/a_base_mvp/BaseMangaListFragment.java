/*
 * List variant of the catalog fragment that sizes rows from the screen width and a list-item
 * height resource, returns zero from getErrorViewId and shows a text footer. Unlike the grid
 * variant, appendExtra skips the update when either the footer TextView or the extra is null, so
 * calling it before createFooterView does nothing.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base_mvp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

import zalsavel.DisplayUtils;
import zalsavel.ItemWrapper;

public abstract class BaseMangaListFragment extends BaseMangaCatalogFragment {
  /**
   * Set by createFooterView and null until then.
   */
  TextView headerText;

  @Override
  public final View createFooterView(FrameLayout container) {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_header_text, container, false);
    headerText = (TextView) view.findViewById(com.zalsavel.mangarock.android.R.id.text);
    return view;
  }

  @Override
  public final void appendExtra(ItemWrapper extra) {
    if (headerText != null && extra != null)
      headerText.setText(extra.title);
  }

  @Override
  public final int getLoadState() {
    // Full screen width in pixels, read through DisplayUtils from the host activity.
    return DisplayUtils.getScreenWidth(getActivity());
  }

  @Override
  public int getPageSize() {
    return getResources().getDimensionPixelOffset(R.dimen.list_item_estimate_height);
  }

  @Override
  public View createEmptyView(ViewGroup parent) {
    return LayoutInflater.from(getContext()).inflate(R.layout.v3_simple_view_empty_state, parent, false);
  }

  @Override
  public int getErrorViewId() {
    // Zero here, where the grid variant returns a spacing dimension.
    return 0;
  }

  @Override
  public int getEmptyViewId() {
    // The same layout the grid variant uses, taken from the base UI library's R class.
    return com.galrilin.baseui.R.layout.frag_grid_layout;
  }
}
