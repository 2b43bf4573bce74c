/*
 * Holder for a sub-header row that sets the SubHeader's title from the TextPair's second value and
 * its action text from the first.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter;

import butterknife.Bind;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.SubHeader;

import zalsavel.GenericViewHolder;
import zalsavel.ItemWrapper;
import zalsavel.TextPair;

public class SubHeaderItemHolder extends GenericViewHolder {

  @Bind(R.id.sub_header) public SubHeader mSubHeader;

  @Override
  public final void bindData(Object data) {
    // Expects an ItemWrapper holding a TextPair; anything else throws ClassCastException.
    TextPair textPair = (TextPair) ((ItemWrapper) data).data;
    mSubHeader.setTitleText(textPair.second);
    mSubHeader.setActionText(textPair.first);
  }

  protected SubHeaderItemHolder() {
    super(null);
  }
}
