/*
 * Holds the views of one news row (title, body, new indicator, item divider and section divider),
 * all filled by ButterKnife.bind in the constructor; the title id comes from a different R class
 * than the other four.
 */
package com.zalsavel.mangarock.android.screens_v3.news.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class NewsViewHolder extends RecyclerView.ViewHolder {
    @Bind(com.zalsavel.mangarock.android.R.id.title) public TextView mTitleTextView;
    @Bind(R.id.body) public TextView mBodyTextView;
    @Bind(R.id.new_indicator) public View mNewIndicator;
    @Bind(R.id.item_divider)
    public View mItemDivider;
    @Bind(R.id.section_divider)
    public View mSectionDivider;

    public NewsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
