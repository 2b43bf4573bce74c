/*
 * Header row of the source-selection list: it shows a section title taken from a SourceHeaderItem
 * and a button whose label switches between select-all and deselect-all. The constructor binds
 * both views, so bind and updateSelectAllLabel may be called in any order afterwards.
 */
package com.zalsavel.mangarock.android.screens.select_source.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

import zalsavel.BaseHolder;
import zalsavel.SourceHeaderItem;
import zalsavel.SourceListItem;

public class CheckableHeaderViewHolder extends BaseHolder {
    @Bind(R.id.btn_select) public Button mButton;
    @Bind(R.id.txt_title) TextView mTextView;

    @Override
    public final void bind(Object object) {
        SourceListItem sourceListItem = (SourceListItem) object;
        // The cast assumes only SourceHeaderItem objects reach this holder; any other
        // SourceListItem throws ClassCastException here.
        this.mTextView.setText(((SourceHeaderItem) sourceListItem).title);
    }

    public CheckableHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public final void updateSelectAllLabel(boolean shouldShowDeselectAll) {
        // true shows the deselect-all string and false the select-all string; both are read from
        // the row's context on each call.
        this.mButton.setText(shouldShowDeselectAll ? itemView.getContext().getString(R.string.menu_item_deselect_all) : itemView.getContext().getString(R.string.menu_chapter_selection_Select_All));
    }
}
