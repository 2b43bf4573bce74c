/*
 * Grid variant of the catalog fragment that answers the base list's size queries from thumbnail
 * dimension resources and supplies a text footer whose title comes from the extra item.
 * createFooterView must run before appendExtra, because appendExtra writes to the TextView that
 * createFooterView stores.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base_mvp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

import zalsavel.ItemWrapper;

public abstract class BaseMangaGridFragment extends BaseMangaCatalogFragment {
  /**
   * Filled by createFooterView and used by appendExtra.
   */
  TextView headerText;

  @Override
  public int getLoadState() {
    // The thumbnail estimate width resource as a pixel offset, which getDimensionPixelOffset
    // rounds down.
    return getResources().getDimensionPixelOffset(R.dimen.thumb_item_estimate_width);
  }

  @Override
  public int getPageSize() {
    return getResources().getDimensionPixelOffset(R.dimen.thumb_item_estimate_height);
  }

  @Override
  public int getErrorViewId() {
    // Returns the thumbnail spacing resource as a pixel offset.
    return getResources().getDimensionPixelOffset(R.dimen.thumb_item_spacing);
  }

  @Override
  public View createEmptyView(ViewGroup parent) {
    return LayoutInflater.from(getContext()).inflate(R.layout.v3_simple_view_empty_state, parent, false);
  }

  @Override
  public int getEmptyViewId() {
    return com.galrilin.baseui.R.layout.frag_grid_layout;
  }

  @Override
  public final View createFooterView(FrameLayout container) {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_header_text, container, false);
    // The id comes from the app's other R class, not the one imported here.
    headerText = (TextView) view.findViewById(com.zalsavel.mangarock.android.R.id.text);
    return view;
  }

  @Override
  public final void appendExtra(ItemWrapper extra) {
    headerText.setText(extra.title);
  }
}
