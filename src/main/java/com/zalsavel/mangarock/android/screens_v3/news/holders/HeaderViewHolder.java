/*
 * Holds the title text and trash button of a header row, both filled by ButterKnife.bind in the
 * constructor; a tap on trash is passed on to the optional trashClickListener.
 */
package com.zalsavel.mangarock.android.screens_v3.news.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.title)
    public TextView mTextView;

    @Bind(com.zalsavel.mangarock.android.app.R.id.btn_trash)
    public ImageButton mTrashButton;

    /**
     * Set by the owner of the holder; while it is null, trash taps are ignored by
     * onTrashIconClick.
     */
    public TrashClickListener trashClickListener;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(com.zalsavel.mangarock.android.app.R.id.btn_trash)
    public void onTrashIconClick(){
        if (trashClickListener != null)
            trashClickListener.onTrashRequested();
    }

    public interface TrashClickListener{
        /**
         * Single callback fired for each trash tap that onTrashIconClick passes on.
         */
        void onTrashRequested();
    }
}
