/*
 * Row holder for a section header with a title and a trash button. The constructor binds both
 * views from itemView, and trash taps are passed on to the TrashClickListener the owner has
 * assigned, if any.
 */
package com.zalsavel.mangarock.android.screens.news.holders;

import android.support.design.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.title)
    public TextView mTextView;

    @Bind(R.id.header_trash)
    public ImageButton mTrashButton;

    /**
     * The owner assigns this after construction. While it is null, tapping the trash icon does
     * nothing.
     */
    public TrashClickListener listener;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.header_trash)
    public void onTrashIconClick() {
        if (listener != null) {
            listener.onTrashClick();
        }
    }

    public interface TrashClickListener {
        void onTrashClick();
    }
}
