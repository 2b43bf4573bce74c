/*
 * Header row holder that shows the current sort's title, subtitle and url in a SortHeader and
 * handles its sort-by click. bindData keeps the ItemDescriptor, and a click calls onCancel on that
 * descriptor type's view when that view is a DialogCallbacks.VoidCallback.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.SortHeader;

import zalsavel.DialogCallbacks;
import zalsavel.GenericViewHolder;
import zalsavel.ItemDescriptor;
import zalsavel.ItemWrapper;

public class SortHeaderItemHolder extends GenericViewHolder implements View.OnClickListener {
  @Bind(R.id.sort_header) SortHeader mSortHeader;
  /**
   * Null until the first bindData, and onClick checks it so a click before binding does nothing.
   */
  private ItemDescriptor currentSort;

  @Override
  public final void bindData(Object data) {
    // Expects an ItemWrapper whose data is an ItemDescriptor; any other input throws
    // ClassCastException.
    currentSort = (ItemDescriptor) ((ItemWrapper) data).data;
    mSortHeader.setTitleText(currentSort.title);
    mSortHeader.setSubTitleText(currentSort.subtitle);
    mSortHeader.setSortByText(currentSort.url);
  }

  public SortHeaderItemHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    // The listener is set once here, but the click reads currentSort, so it follows the latest
    // bind.
    mSortHeader.setOnSortByClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (currentSort != null && currentSort.type.getView() instanceof DialogCallbacks.VoidCallback) {
      ((DialogCallbacks.VoidCallback) currentSort.type.getView()).onCancel();
    }
  }
}
