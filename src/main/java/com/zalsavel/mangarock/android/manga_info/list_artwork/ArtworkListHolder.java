package com.zalsavel.mangarock.android.manga_info.list_artwork;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

import zalsavel.ItemSelectionListener;

/**
 * One artwork thumbnail; ArtworkListAdapter sets the listener and the click handler.
 */
public class ArtworkListHolder extends RecyclerView.ViewHolder
{
    public Thumbnail mThumbnail;
    public ItemSelectionListener itemClickListener;

    public ArtworkListHolder(View itemView)
    {
        super(itemView);
        mThumbnail = (Thumbnail) itemView.findViewById(R.id.artwork_holder);
    }

    /**
     * Reports the holder's current adapter position; does nothing without a listener.
     */
    public static void handleClick(ArtworkListHolder holder, View view)
    {
        if (holder.itemClickListener != null) {
            holder.itemClickListener.onItemSelected(holder.getAdapterPosition());
        }
    }
}
