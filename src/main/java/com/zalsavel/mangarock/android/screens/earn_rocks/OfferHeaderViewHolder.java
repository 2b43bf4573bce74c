/*
 * Holds a list row's two text views, one for a rock amount and one for a status, and binds them by
 * id from the row view as soon as it is constructed.
 */
package com.zalsavel.mangarock.android.screens.earn_rocks;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class OfferHeaderViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.rock_amount_text_view) public TextView mRockAmountTextView;
    @Bind(R.id.rock_status_text_view) public TextView mRockStatusTextView;

    public OfferHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
