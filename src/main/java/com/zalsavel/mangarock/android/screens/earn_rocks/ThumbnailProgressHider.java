package com.zalsavel.mangarock.android.screens.earn_rocks;

import android.view.View;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

// Hides the thumbnail progress bar once the image load has finished, successfully or not.
public final class ThumbnailProgressHider implements RequestListener {
    /**
     * Holder whose progress bar is hidden; set once in the constructor.
     */
    final RockHistoryViewHolder holder;
    
    public ThumbnailProgressHider(RockHistoryViewHolder viewHolder) {
        holder = viewHolder;
    }
    
    /**
     * Both outcomes end the spinner, so a failed load never leaves it running.
     */
    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        this.holder.mThumbnailProgressBar.setVisibility(View.GONE);
        // Neither callback reports the event as consumed.
        return false;
    }
    
    @Override
    public final boolean onException(Exception exception, Object model, Target target, boolean isFirstResource) {
        this.holder.mThumbnailProgressBar.setVisibility(View.GONE);
        return false;
    }
}
