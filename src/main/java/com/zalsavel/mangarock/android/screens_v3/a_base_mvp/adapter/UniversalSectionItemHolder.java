/*
 * Section header holder that writes the ItemWrapper's title into a TextView that ButterKnife binds
 * in the constructor.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

import zalsavel.HeaderViewHolder2;
import zalsavel.ItemWrapper;

public class UniversalSectionItemHolder extends HeaderViewHolder2 {
  /**
   * Uses the text id from the app's other R class, the same id the catalog fragments' footer uses.
   */
  @Bind(R.id.text) TextView mSectionName;

  public UniversalSectionItemHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public final void bindHeader(ItemWrapper header) {
    mSectionName.setText(header.title);
  }
}
