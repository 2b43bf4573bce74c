/*
 * Holds one plain header row: the constructor binds the title view once, and each bindData call
 * casts the item to SourceHeaderItem and shows its title.
 */
package com.zalsavel.mangarock.android.screens._shared.select_source.adapter;

import android.support.design.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import zalsavel.BaseViewHolder;
import zalsavel.SourceHeaderItem;

public class HeaderViewHolder extends BaseViewHolder {

    @Bind(R.id.text)
    TextView mTextView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    @Override
    public final void bindData(Object baseItem) {
        // Any other item type throws ClassCastException here.
        SourceHeaderItem item = (SourceHeaderItem) baseItem;

        mTextView.setText(item.title);
    }
}
