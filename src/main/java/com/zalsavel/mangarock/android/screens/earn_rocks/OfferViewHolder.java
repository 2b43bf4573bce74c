/*
 * Holds the four views of one offer row, an icon and three text views. Its constructor fills them
 * by id from the row view, so they are ready right after construction.
 */
package com.zalsavel.mangarock.android.screens.earn_rocks;

import android.support.design.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

public class OfferViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.icon) public ImageView mIconView;
    @Bind(R.id.title) public TextView mTitleView;
    @Bind(R.id.description_view) public TextView mDescriptionView;
    @Bind(R.id.call_to_action_view) public TextView mCallToActionView;

    public OfferViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
