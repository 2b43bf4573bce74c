/*
 * Row holder for a news item; the constructor fills all five view fields from itemView, so they
 * are usable as soon as construction returns.
 */
package com.zalsavel.mangarock.android.screens.news.holders;

import android.support.design.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

public class NewsViewHolder extends RecyclerView.ViewHolder{
    @Bind(R.id.title)
    public TextView mTitleTextView;
    @Bind(R.id.item_body)
    public TextView mBodyTextView;
    @Bind(R.id.new_indicator)
    public View mNewIndicator;
    @Bind(R.id.item_divider)
    public View mItemDivider;
    @Bind(R.id.section_divider)
    public View mSectionDivider;

    public NewsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
