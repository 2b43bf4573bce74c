/*
 * Holds the views of one row in a RecyclerView list of rock-history entries. The constructor binds
 * the annotated fields through ButterKnife, and callers fill them in; setActionText also decides
 * whether the action label is shown.
 */
package com.zalsavel.mangarock.android.screens.earn_rocks;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class RockHistoryViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.text_view_description) public TextView mDescriptionTextView;
    @Bind(R.id.progress_bar_thumbnail) public ProgressBar mThumbnailProgressBar;
    @Bind(R.id.text_view_amount) public TextView mAmountTextView;
    @Bind(R.id.text_view_date) public TextView mDateTextView;
    @Bind(R.id.text_view_action) TextView mActionTextView;
    @Bind(R.id.image_view_thumbnail) public ImageView mThumbnailView;

    public RockHistoryViewHolder(View itemView) {
        super(itemView);
        // Must run before any view field is used, since every field stays null until this call.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Null and empty text both hide the label with GONE, so it takes no space in the row. Any
     * other text makes it visible with that text.
     */
    public final void setActionText(String actionText) {
        if (TextUtils.isEmpty(actionText)) {
            mActionTextView.setVisibility(View.GONE);
        } else {
            mActionTextView.setVisibility(View.VISIBLE);
            mActionTextView.setText(actionText);
        }
    }
}
